package app.discover

import app.network.ApiService
import com.app.tgtg.model.remote.specialrewards.SpecialReward

/** The special rewards of the user's profile: the reward that an order earned. */
class ProfileApi(private val apiService: ApiService) {
    suspend fun getSpecialReward(orderId: String): Result<SpecialReward> = apiService.getSpecialRewardOrder(orderId)
}
