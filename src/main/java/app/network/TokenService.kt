/*
 * Retrofit endpoint that posts a refresh token and returns a call yielding the refresh result.
 */
package app.network

import retrofit2.Call
import com.app.tgtg.model.remote.token.RefreshToken
import com.app.tgtg.model.remote.token.RefreshTokenResult
import retrofit2.http.Body
import retrofit2.http.POST

interface TokenService {
    @POST("api/token/v1/refresh")
    fun refreshToken(@Body refreshToken: RefreshToken): Call<RefreshTokenResult>
}
