package com.app.tgtg.model.remote.user.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class C2CReferralResponse(
    @SerialName("referral_code") val referralCode: String? = null,
    @SerialName("referral_url") val referralUrl: String? = null,
    @SerialName("terms_url") val termsUrl: String? = null,
    @SerialName("c2c_referral_reward_details") val c2cReferralRewardDetails: C2CReferralRewardDetails? = null,
    /** The end of the referral period, when the referral runs for a period. */
    @SerialName("c2c_referral_period_end_at_utc") val c2cReferralPeriodEndAtUtc: String? = null,
)
