package com.app.tgtg.model.remote.specialrewards

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A reward that a store gives for an order. status is a RewardStatus name.
 */
@Serializable
@Parcelize
data class SpecialReward(
    @SerialName("reward_id") val rewardId: String,
    val status: String,
    @SerialName("reward_name") val rewardName: String? = null,
    @SerialName("reward_properties_first_line") val rewardPropertiesFirstLine: String? = null,
    @SerialName("reward_properties_second_line") val rewardPropertiesSecondLine: String? = null,
    @SerialName("store_name") val storeName: String? = null,
    @SerialName("store_address") val storeAddress: String? = null,
    @SerialName("store_logo_url") val storeLogoUrl: String? = null,
    @SerialName("expiration_date") val expirationDate: String? = null,
    @SerialName("redeem_date") val redeemDate: String? = null,
) : Parcelable {
    companion object {
        /**
         * The reward that the profile card shows for details, with the status that the card
         * stands for. A reward close to expiring keeps its expiration date; any other card shows
         * none.
         */
        fun mapProfileSpecialRewards(status: String, closeToExpire: Boolean, details: SpecialReward): SpecialReward =
            details.copy(status = status, expirationDate = details.expirationDate.takeIf { closeToExpire })
    }
}
