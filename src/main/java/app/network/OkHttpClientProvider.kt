/*
 * Builds OkHttp clients for the three ServiceOptions values, creating each one lazily on its first
 * getClient call and caching it. All three share the same timeouts, retries, redirects and
 * DataDome interceptor. Non-public clients add a correlation interceptor, and only the default
 * client adds auth interception and a SuspendingHandler authenticator. On devices below API 22,
 * each client is also set up with a TLS 1.2 socket factory and connection specs; if that setup
 * throws, the error is logged and the build continues.
 */
package app.network

import android.app.Application
import android.os.Build
import app.coroutine.lambda.TokenManager
import app.experiment.AppConfig
import co.datadome.sdk.DataDomeInterceptor
import co.datadome.sdk.DataDomeSDK
import com.app.tgtg.model.local.AppConstants
import app.network.auth.SuspendingHandler
import app.network.interceptor.AuthInterceptor
import app.network.interceptor.CorrelationInterceptor
import app.network.tls.TlsSocketFactory
import app.logging.ErrorLogger
import okhttp3.ConnectionSpec
import okhttp3.OkHttpClient
import okhttp3.TlsVersion
import java.security.KeyStore
import java.util.Arrays
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

class OkHttpClientProvider(
    private val application: Application,
    override val tokenManager: TokenManager,
    private val correlationId: String,
    private val applicationConfig: AppConfig,
) : AppApi {

    /**
     * Shared by the default client's AuthInterceptor and SuspendingHandler.
     */
    private val tokenAuthenticator = ServiceFactoryImpl(
        applicationConfig,
        this,
    )

    /**
     * Kotlin's lazy is synchronized by default, so concurrent first calls build each client only
     * once.
     */
    private val defaultClient = lazy { createClient(ServiceOptions.DEFAULT) }
    private val tokenClient = lazy { createClient(ServiceOptions.TOKEN) }
    private val publicClient = lazy { createClient(ServiceOptions.PUBLIC) }

    override fun getClient(clientType: ServiceOptions): OkHttpClient = when (clientType) {
        ServiceOptions.DEFAULT -> defaultClient.value
        ServiceOptions.TOKEN -> tokenClient.value
        ServiceOptions.PUBLIC -> publicClient.value
    }

    private fun createClient(type: ServiceOptions): OkHttpClient {
        val builder = OkHttpClient.Builder()
            .connectTimeout(TIMEOUT, TimeUnit.SECONDS)
            .writeTimeout(TIMEOUT, TimeUnit.SECONDS)
            .readTimeout(TIMEOUT, TimeUnit.SECONDS)
            .retryOnConnectionFailure(true)
            .followRedirects(true)
            .addInterceptor(DataDomeInterceptor(application, DataDomeSDK.with(application, AppConstants.datadomSdkkey, "25.11.0")))

        // For example, PUBLIC keeps only the DataDome interceptor, TOKEN adds correlation, and
        // DEFAULT adds correlation, auth and the authenticator.
        if (type != ServiceOptions.PUBLIC) {
            builder.addInterceptor(CorrelationInterceptor(
                tokenManager,
                correlationId,
                applicationConfig
            ))
        }

        if (type == ServiceOptions.DEFAULT) {
            builder.addInterceptor(AuthInterceptor(
                tokenAuthenticator,
                tokenManager
            ))
            // OkHttp calls the authenticator on 401 responses so the request can be retried with
            // new credentials.
            builder.authenticator(SuspendingHandler(
                tokenAuthenticator,
                tokenManager,
            ))
        }

        // Support TLS 1.2 on Android SDK < 22
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
            try {
                val trustManagers = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
                    .apply { init(null as KeyStore?) }
                    .trustManagers
                // The trust manager given to sslSocketFactory must be the platform default, so
                // anything other than exactly one X509TrustManager throws and ends in the catch
                // below.
                check(trustManagers.size == 1 && trustManagers[0] is X509TrustManager) {
                    "Unexpected default trust managers:" + Arrays.toString(trustManagers)
                }
                val trustManager = trustManagers[0] as X509TrustManager
                val sslContext = SSLContext.getInstance("TLSv1.2")
                // Null arguments select the provider's default key managers, trust managers and
                // randomness.
                sslContext.init(null, null, null)
                builder.sslSocketFactory(TlsSocketFactory(sslContext.socketFactory), trustManager)
                val cs = ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
                    .tlsVersions(TlsVersion.TLS_1_2)
                    .allEnabledCipherSuites()
                    .build()
                // OkHttp tries these specs in order, TLS 1.2 first and then COMPATIBLE_TLS;
                // CLEARTEXT still permits http URLs.
                val specs = listOf(
                    cs,
                    ConnectionSpec.COMPATIBLE_TLS,
                    ConnectionSpec.CLEARTEXT
                )
                builder.connectionSpecs(specs)
            } catch (e: Exception) {
                // The builder keeps whatever settings were applied before the failure, and the
                // client is still built.
                ErrorLogger.logger.tag("OkHttpTLSCompat")
                ErrorLogger.logger.e(e, "Error while setting TLS 1.2")
            }
        }

        return builder.build()
    }

    companion object {
        /**
         * This applies separately to connect, write and read, so one request can take longer than
         * 30 seconds in total.
         */
        private const val TIMEOUT = 30L // 30 seconds
    }
}
