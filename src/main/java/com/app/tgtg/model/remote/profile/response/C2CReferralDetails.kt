package com.app.tgtg.model.remote.profile.response

import android.os.Parcelable
import com.app.tgtg.model.remote.payment.Price
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The state of the user's friend referrals.
 */
@Parcelize
@Serializable
data class C2CReferralDetails(
    @SerialName("expiry_date") val expiryDate: String? = null,
    @SerialName("voucher_value") val voucherValue: Price? = null,
    @SerialName("total_referrals") val totalReferrals: Int = 0,
) : Parcelable
