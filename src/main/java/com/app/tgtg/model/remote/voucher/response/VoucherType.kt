package com.app.tgtg.model.remote.voucher.response

import kotlinx.serialization.Serializable

/**
 * Where a voucher comes from.
 */
@Serializable
enum class VoucherType {
    USER_REFERRAL,
    EASY_VOUCHER,
    LOYALTY,
    UNKNOWN
}
