package app.network.interceptor

import app.coroutine.lambda.TokenManager
import app.network.ServiceFactoryImpl
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends the session's access token with each request, refreshing it first when it has run out.
 */
class AuthInterceptor(
    private val tokenAuthenticator: ServiceFactoryImpl,
    private val tokenManager: TokenManager,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        if (tokenManager.hasTokens() && tokenManager.isAccessTokenExpired()) {
            tokenAuthenticator.refreshTokens()
        }
        val accessToken = tokenManager.accessToken ?: return chain.proceed(chain.request())
        return chain.proceed(
            chain.request().newBuilder().header("Authorization", "Bearer $accessToken").build()
        )
    }
}
