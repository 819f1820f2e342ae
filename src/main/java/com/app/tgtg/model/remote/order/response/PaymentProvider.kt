package com.app.tgtg.model.remote.order.response

import kotlinx.serialization.Serializable

/**
 * Who takes the payment. CHARITY orders are not paid; VOUCHER orders are paid by a voucher.
 */
@Serializable
enum class PaymentProvider {
    ADYEN,
    SATISPAY,
    VOUCHER,
    CHARITY,
}
