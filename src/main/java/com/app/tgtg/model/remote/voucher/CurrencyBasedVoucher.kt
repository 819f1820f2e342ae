package com.app.tgtg.model.remote.voucher

import android.os.Parcelable
import com.app.tgtg.model.remote.payment.Price
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A voucher that holds an amount of money.
 */
@Serializable
@SerialName("CURRENCY_BASED")
@Parcelize
data class CurrencyBasedVoucher(
    override val id: String,
    override val name: String? = null,
    override val state: VoucherState = VoucherState.ACTIVE,
    @SerialName("valid_from_utc") override val validFromUtc: String? = null,
    @SerialName("valid_to_utc") override val validToUtc: String? = null,
    @SerialName("terms_link") override val termsLink: String? = null,
    @SerialName("store_filter_type") override val storeVoucherFilterType: VoucherFilterType? = null,
    @SerialName("usage_details") override val usageDetails: List<VoucherUsageDetails>? = null,
    @SerialName("current_amount") val currentAmount: Price? = null,
    @SerialName("items_left") val itemsLeft: Int = 0,
) : BasicVoucher()
