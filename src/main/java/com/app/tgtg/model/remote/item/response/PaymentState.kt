/*
 * Lists four payment outcomes, from lifted reservation to zero cost.
 */
package com.app.tgtg.model.remote.item.response

enum class PaymentState {
    RESERVATION_LIFTED,
    MONEY_RETURNED,
    VOUCHER_REINSTATED,
    ZERO_COST
}
