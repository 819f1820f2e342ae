package com.app.tgtg.model.remote.voucher

import kotlinx.serialization.Serializable

/**
 * Whether a voucher can be used.
 */
@Serializable
enum class VoucherState {
    ACTIVE,
    PENDING,
    USED,
    EXPIRED
}
