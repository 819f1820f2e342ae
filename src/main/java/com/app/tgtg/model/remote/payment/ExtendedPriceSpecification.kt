package com.app.tgtg.model.remote.payment

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The totals of an item for each quantity the user may buy, with and without vouchers.
 */
@Parcelize
@Serializable
data class ExtendedPriceSpecification(
    @SerialName("max_item_quantity_count") val maxItemQuantityCount: Int = 1,
    @SerialName("price_specifications") val priceSpecifications: List<PriceSpecification>? = null,
    @SerialName("price_specifications_no_voucher") val priceSpecificationsNoVoucher: List<PriceSpecification>? = null,
    @SerialName("total_voucher_amount_available") val totalVoucherAmountAvailable: Price? = null,
) : Parcelable
