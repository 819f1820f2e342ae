package app.discover

import app.network.ApiService
import com.app.tgtg.model.remote.user.response.C2CReferralResponse

/** The referral programme's data: the user's invite code, link and rewards. */
class CategoryApi(private val apiService: ApiService) {
    suspend fun fetchReferral(): Result<C2CReferralResponse> = apiService.getC2CReferralDetails()
}
