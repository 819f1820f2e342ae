/*
 * Sets two headers on every outgoing request, replacing any existing ones of the same name: the
 * fixed id given at construction, and the default locale's language tag.
 */
package app.network.interceptor

import app.coroutine.lambda.TokenManager
import app.experiment.AppConfig
import java.util.Locale
import okhttp3.Interceptor
import okhttp3.Response

/** Tags each request with the app run's correlation id and the device language. */
class CorrelationInterceptor(
    private val tokenManager: TokenManager,
    private val correlationId: String,
    private val applicationConfig: AppConfig,
) : Interceptor {

    /**
     * The locale is read per request, so a language change applies to the next call; for example,
     * French in Canada gives fr-CA.
     */
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(
            chain.request().newBuilder()
                .header("X-Correlation-ID", correlationId)
                .header("Accept-Language", Locale.getDefault().toLanguageTag())
                .build()
        )
}
