package app.loyaltycard

import app.helpers.getDefaultInstance
import app.network.ServiceFactory
import rj.N_2

class LoyaltyBannerRepository(
    serviceFactory: ServiceFactory
) {

    /**
     * The service is built once, when the repository is constructed.
     */
    private val api = serviceFactory.getDefaultInstance(LoyaltyBannerApi::class.java)

    suspend fun hideBanner(): Result<N_2> {
        return api.hideBanner()
    }
}
