package specialrewards

import app.network.ApiService
import com.app.tgtg.model.remote.specialrewards.SpecialReward

/** The special reward that a store gave with an order, as the order's screen asks for it (by the order's id). */
class SpecialRewardRepository(private val apiService: ApiService) {

    /** The order's special reward. */
    suspend fun getSpecialReward(orderId: String): Result<SpecialReward> = apiService.getSpecialRewardOrder(orderId)

    /** The order's special reward, reserved for the user. */
    suspend fun getAlternateSpecialReward(orderId: String): Result<SpecialReward> = apiService.reserveSpecialReward(orderId)
}
