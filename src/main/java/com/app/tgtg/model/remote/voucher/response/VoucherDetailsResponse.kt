package com.app.tgtg.model.remote.voucher.response

import com.app.tgtg.model.remote.voucher.BasicVoucher
import com.app.tgtg.model.remote.voucher.VoucherUsageDetails
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** One of the user's vouchers, as its details show it, with its latest use, if any. */
@Serializable
data class VoucherDetailsResponse(
    @SerialName("voucher") val voucher: BasicVoucher? = null,
    @SerialName("voucher_usage_details") val voucherUsageDetails: VoucherUsageDetails? = null,
)
