package com.app.tgtg.model.remote.voucher

import android.os.Parcelable
import kotlinx.serialization.Serializable

/**
 * A voucher of the user. The JSON "type" picks the kind: one that pays a number of items in a
 * country, or one that holds an amount of money.
 */
@Serializable
sealed class BasicVoucher : Parcelable {
    abstract val id: String
    abstract val name: String?
    abstract val state: VoucherState
    abstract val validFromUtc: String?
    abstract val validToUtc: String?
    abstract val termsLink: String?
    abstract val storeVoucherFilterType: VoucherFilterType?
    abstract val usageDetails: List<VoucherUsageDetails>?
}
