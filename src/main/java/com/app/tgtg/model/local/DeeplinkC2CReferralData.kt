package com.app.tgtg.model.local

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A friend referral that arrived through a link, to be redeemed once the user is logged in.
 */
@Parcelize
@Serializable
data class DeeplinkC2CReferralData(
    @SerialName("code") val code: String? = null,
    @SerialName("type") val type: String? = null,
    @SerialName("device_id_person_a") val deviceIdPersonA: String? = null,
) : Parcelable
