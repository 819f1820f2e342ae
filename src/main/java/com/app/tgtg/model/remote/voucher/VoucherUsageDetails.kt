package com.app.tgtg.model.remote.voucher

import android.os.Parcelable
import com.app.tgtg.model.remote.payment.Price
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One use of a voucher.
 */
@Parcelize
@Serializable
data class VoucherUsageDetails(
    @SerialName("type") val type: UsageDetailsType,
    @SerialName("used_at_utc") val usedAtUtc: String? = null,
    @SerialName("store_name") val storeName: String? = null,
    @SerialName("store_logo_url") val storeLogoUrl: String? = null,
    @SerialName("number_of_items") val numberOfItems: Int = 0,
    @SerialName("price") val price: Price? = null,
) : Parcelable
