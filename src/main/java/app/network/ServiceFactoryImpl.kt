package app.network

import app.experiment.AppConfig
import com.app.tgtg.model.remote.token.RefreshToken
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

/**
 * Builds the Retrofit services against the configured backend, each on the client of its kind,
 * and refreshes the session's tokens through TokenService.
 */
class ServiceFactoryImpl(
    private val applicationConfig: AppConfig,
    private val appApi: AppApi,
) : ServiceFactory {

    fun <T> create(service: Class<T>, options: ServiceOptions): T =
        Retrofit.Builder()
            .baseUrl(applicationConfig.baseUrl)
            .client(appApi.getClient(options))
            .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
            .addCallAdapterFactory(ResultCallAdapterFactory())
            .build()
            .create(service)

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
        val json = Json {
            ignoreUnknownKeys = true
            explicitNulls = false
            coerceInputValues = true
        }
    }
}
