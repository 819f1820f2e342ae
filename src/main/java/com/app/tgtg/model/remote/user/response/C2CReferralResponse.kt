package com.app.tgtg.model.remote.user.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class C2CReferralResponse(
    @SerialName("referral_code") val referralCode: String? = null,
    @SerialName("referral_url") val referralUrl: String? = null,
    @SerialName("terms_url") val termsUrl: String? = null,
)
