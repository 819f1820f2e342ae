package app.network.auth

import app.coroutine.lambda.TokenManager
import app.network.ServiceFactoryImpl
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

/**
 * Answers a 401: the request is sent again with a refreshed access token. When the tokens can't
 * be refreshed the session ends and the request fails.
 */
class SuspendingHandler(
    private val tokenAuthenticator: ServiceFactoryImpl,
    private val tokenManager: TokenManager,
) : Authenticator {

    override fun authenticate(route: Route?, response: Response): Request? {
        if (response.priorResponse != null) {
            // Already retried once with a fresh token: the backend refuses this session.
            tokenManager.logout()
            return null
        }
        val sent = response.request.header("Authorization")
        val current = tokenManager.accessToken
        // Another request may have refreshed the tokens meanwhile; otherwise refresh them now.
        if (current == null || sent == "Bearer $current") {
            if (!tokenAuthenticator.refreshTokens()) {
                tokenManager.logout()
                return null
            }
        }
        val accessToken = tokenManager.accessToken ?: return null
        return response.request.newBuilder().header("Authorization", "Bearer $accessToken").build()
    }
}
