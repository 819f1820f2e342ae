package loyalty

import com.app.tgtg.model.remote.profile.response.ProfileFeature
import loyaltyapi.LoyaltyCardApi

/** The user's loyalty card, fetched from the backend. */
class LoyaltyCardRepository(private val loyaltyCardApi: LoyaltyCardApi) {
    suspend fun fetchLoyaltyCard(): Result<ProfileFeature> = loyaltyCardApi.getLoyaltyCard()
}
