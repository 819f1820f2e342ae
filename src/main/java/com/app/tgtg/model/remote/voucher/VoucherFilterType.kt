package com.app.tgtg.model.remote.voucher

import kotlinx.serialization.Serializable

/**
 * Whether a voucher names the stores where it can be used, or where it cannot.
 */
@Serializable
enum class VoucherFilterType {
    WHITELIST,
    BLACKLIST
}
