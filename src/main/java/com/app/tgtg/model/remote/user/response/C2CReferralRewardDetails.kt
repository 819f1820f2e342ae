package com.app.tgtg.model.remote.user.response

import com.app.tgtg.model.remote.payment.Price
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** What a friend's referral gives: the reward's value, and for how many days it can be used. */
@Serializable
data class C2CReferralRewardDetails(
    @SerialName("c2c_referral_reward_price") val c2cReferralRewardPrice: Price? = null,
    @SerialName("reward_usage_duration") val rewardUsageDuration: Int? = null,
)
