package com.app.tgtg.model.remote.payment

import kotlinx.serialization.Serializable

/**
 * The lines of a price breakdown.
 */
@Serializable
enum class LineType {
    ITEM,
    DELIVERY,
    VOUCHER,
    SUBTOTAL,
    TOTAL
}
