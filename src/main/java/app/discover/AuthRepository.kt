/*
 * Wraps the authentication calls of ApiService and stores the returned tokens through TokenManager
 * via saveLoginResponse. This applies to every call that yields a LoginResponse. Most methods
 * return the API's Result unchanged after that side effect. pollLogin instead maps the Result to
 * LoginSuccess, LoginPending or LoginFailed. logout clears every local session source in turn: web
 * cookies, the server session, stored tokens, the Facebook login and the Google credential state.
 */
package app.discover

import android.webkit.CookieManager
import app.coroutine.lambda.TokenManager
import app.credentials.GoogleCredentialManager
import app.logging.ErrorLogger
import app.network.ApiService
import com.facebook.FacebookSdk
import com.facebook.login.LoginManager
import com.app.tgtg.model.remote.user.requests.AuthByRequestPinRequest
import com.app.tgtg.model.remote.user.requests.AuthByRequestPollingIdRequest
import com.app.tgtg.model.remote.user.requests.AuthByRequestTokenRequest
import com.app.tgtg.model.remote.user.requests.DirectWebToAppLoginRequest
import com.app.tgtg.model.remote.user.requests.EmailAuthenticateRequest
import com.app.tgtg.model.remote.user.requests.LoginByThirdPartyRequest
import com.app.tgtg.model.remote.user.requests.SignUpByEmailRequest
import com.app.tgtg.model.remote.user.requests.SignUpByThirdPartyRequest
import com.app.tgtg.model.remote.user.response.LoginResponse
import retrofit2.HttpException

class AuthRepository(
    private val apiService: ApiService,
    private val tokenManager: TokenManager,
    private val googleCredentialManager: GoogleCredentialManager
) {

    /**
     * Unlike the other login methods, this saves no tokens and returns the Result as is.
     */
    suspend fun loginByEmail(request: EmailAuthenticateRequest) =
        apiService.getAuthByEmail(request)

    suspend fun loginByPin(request: AuthByRequestPinRequest) =
        apiService.authByRequestPin(request).onSuccess(::saveLoginResponse)

    /**
     * Success saves the tokens. HTTP 202 means the login is still unconfirmed, so the caller can
     * poll again. Any other failure becomes LoginFailed, including errors that are not HTTP
     * errors.
     */
    suspend fun pollLogin(request: AuthByRequestPollingIdRequest) =
        apiService.authByRequestPollingId(request).fold(
            onSuccess = { response ->
                saveLoginResponse(response)
                LoginSuccess()
            },
            onFailure = { error ->
                // HTTP 202: the login has not been confirmed yet
                if (error is HttpException && error.code() == 202) {
                    LoginPending
                } else {
                    LoginFailed
                }
            }
        )

    suspend fun loginByToken(request: AuthByRequestTokenRequest) =
        apiService.authByRequestToken(request).onSuccess(::saveLoginResponse)

    suspend fun loginByWebToApp(request: DirectWebToAppLoginRequest) =
        apiService.loginByDirectWebToApp(request).onSuccess(::saveLoginResponse)

    suspend fun loginByThirdParty(request: LoginByThirdPartyRequest) =
        apiService.loginByThirdParty(request).onSuccess(::saveLoginResponse)

    /**
     * A failed server logout is only logged, so local tokens and third-party sessions are still
     * cleared when the network call throws.
     */
    suspend fun logout() {
        // Removes all WebView cookies; flush then persists the emptied cookie store.
        CookieManager.getInstance().removeAllCookies(null)
        CookieManager.getInstance().flush()

        runCatching { apiService.logout() }
            .onFailure {
                ErrorLogger.log("Exception Ignored: ${it.message}")
            }

        tokenManager.clearTokens()
        // LoginManager needs an initialized Facebook SDK, so the Facebook logout is skipped when
        // the SDK was never set up.
        if (FacebookSdk.isInitialized()) {
            LoginManager.getInstance().logOut()
        }
        googleCredentialManager.clearCredentialState()
    }

    /**
     * A sign-up response may carry no loginResponse. Tokens are saved only when one is present,
     * and the Result is returned either way.
     */
    suspend fun signUpByEmail(request: SignUpByEmailRequest) =
        apiService.signUpByEmail(request)
            .onSuccess { response ->
                response.loginResponse?.let {
                    saveLoginResponse(it)
                }
            }

    suspend fun signUpByThirdParty(request: SignUpByThirdPartyRequest) =
        apiService.signUpByThirdParty(request).onSuccess(::saveLoginResponse)

    /**
     * Passes the access token, the refresh token and the access token's lifetime in seconds to
     * TokenManager.
     */
    fun saveLoginResponse(response: LoginResponse) {
        tokenManager.saveTokens(
            response.accessToken,
            response.refreshToken,
            response.accessTokenTtlSeconds
        )
    }
}
