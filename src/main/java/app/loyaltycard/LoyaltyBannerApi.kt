/*
 * Retrofit endpoint that asks the server to hide the loyalty-card banner.
 */
package app.loyaltycard

import okhttp3.ResponseBody
import retrofit2.http.POST

interface LoyaltyBannerApi {
    @POST("api/user/loyaltycard/v1/banner/hide")
    suspend fun hideBanner(): Result<ResponseBody>
}
