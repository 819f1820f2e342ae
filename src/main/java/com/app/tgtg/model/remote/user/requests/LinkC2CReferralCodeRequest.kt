/*
 * Request body linking a referral code, optionally with two device ids, and a referral type.
 */
package com.app.tgtg.model.remote.user.requests

import com.app.tgtg.model.remote.user.response.C2CReferralType
import com.app.tgtg.model.remote.user.response.C2CReferralTypeSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both device ids default to null when not passed, and type is encoded through
 * C2CReferralTypeSerializer.
 */
@Serializable
data class LinkC2CReferralCodeRequest(
    @SerialName("referral_code") val referralCode: String,
    @SerialName("device_id_a")
    val secureAndroidIdA: String? = null,
    @SerialName("device_id_b")
    val secureAndroidIdB: String? = null,
    @Serializable(C2CReferralTypeSerializer::class)
    var type: C2CReferralType
)
