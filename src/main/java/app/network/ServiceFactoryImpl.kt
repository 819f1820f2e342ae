package app.network

import app.experiment.AppConfig
import com.app.tgtg.R
import com.app.tgtg.model.remote.token.RefreshToken
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import retrofit2.Invocation
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Proxy
import kotlin.coroutines.Continuation

/**
 * Builds the Retrofit services against the configured backend, each on the client of its kind,
 * and refreshes the session's tokens through TokenService.
 */
class ServiceFactoryImpl(
    private val applicationConfig: AppConfig,
    private val appApi: AppApi,
) : ServiceFactory {

    fun <T> create(service: Class<T>, options: ServiceOptions): T = resultsUnboxed(
        service,
        Retrofit.Builder()
            .baseUrl(applicationConfig.baseUrl)
            .callFactory { appApi.getClient(options).newCall(atSetting(it)) }
            .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
            .addCallAdapterFactory(ResultCallAdapterFactory())
            .build()
            .create(service)
    )

    /**
     * A suspend call whose answer came before it suspended returns at once, and Kotlin reads a Result
     * returned that way unboxed (one that resumes the caller later is read boxed): so such a Result is
     * handed on unboxed.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> resultsUnboxed(service: Class<T>, target: T): T =
        Proxy.newProxyInstance(service.classLoader, arrayOf(service)) { _, method, args ->
            val answer = try {
                method.invoke(target, *(args ?: emptyArray()))
            } catch (e: InvocationTargetException) {
                throw e.targetException
            }
            if (answer?.javaClass == Result::class.java && args?.lastOrNull() is Continuation<*>) unbox.invoke(answer) else answer
        } as T

    /**
     * The environment list (ApiService.getEnvironmentList, its JVM name mangled for its Result) is asked for at the
     * setting environment_list_url.
     */
    private fun atSetting(request: Request): Request =
        if (request.tag(Invocation::class.java)?.method()?.name?.substringBefore('-') != "getEnvironmentList") request
        else request.newBuilder().url(applicationConfig.context.getString(R.string.environment_list_url)).build()

    private val tokenService by lazy { create(TokenService::class.java, ServiceOptions.TOKEN) }

    /**
     * Trades the refresh token for new tokens and saves them. False when there is no refresh token
     * or the backend refuses it. One refresh runs at a time.
     */
    @Synchronized
    fun refreshTokens(): Boolean {
        val tokenManager = appApi.tokenManager
        val refreshToken = tokenManager.refreshToken ?: return false
        val response = tokenService.refreshToken(RefreshToken(refreshToken)).execute()
        val result = response.body()
        if (!response.isSuccessful || result == null) return false
        tokenManager.saveTokens(result.accessToken, result.refreshToken, result.accessTokenTtlSeconds)
        return true
    }

    companion object {
        private val unbox = Result::class.java.getMethod("unbox-impl")

        val json = Json {
            ignoreUnknownKeys = true
            explicitNulls = false
            coerceInputValues = true
        }
    }
}
