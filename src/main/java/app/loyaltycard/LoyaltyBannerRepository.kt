/*
 * Forwards banner-hide requests to a LoyaltyBannerApi built by the service factory and returns the
 * call's Result unchanged.
 */
package app.loyaltycard

import app.helpers.getDefaultInstance
import app.network.ServiceFactory
import okhttp3.ResponseBody

class LoyaltyBannerRepository(
    serviceFactory: ServiceFactory
) {

    private val api = serviceFactory.getDefaultInstance(LoyaltyBannerApi::class.java)

    suspend fun hideBanner(): Result<ResponseBody> {
        return api.hideBanner()
    }
}
