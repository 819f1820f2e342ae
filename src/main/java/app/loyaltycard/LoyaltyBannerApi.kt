package app.loyaltycard

import Pj.o_2
import rj.N_2

interface LoyaltyBannerApi {
    /**
     * Takes no arguments; the outcome comes back as a Result.
     */
    @o_2("api/user/loyaltycard/v1/banner/hide")
    suspend fun hideBanner(): Result<N_2>
}
