package com.app.tgtg.model.remote.voucher

import kotlinx.serialization.Serializable

/**
 * Whether a use of a voucher paid an order or was given back.
 */
@Serializable
enum class UsageDetailsType {
    PAYMENT,
    REFUND
}
