package com.app.tgtg.model.remote.order

import kotlinx.serialization.Serializable

/**
 * The state of one payment. AUTHORIZED and CAPTURED payments went through.
 */
@Serializable
enum class PaymentStatus {
    PENDING,
    AUTHORIZED,
    CAPTURED,
    FAILED,
    CANCELLED,
    REFUNDED,
}
