/*
 * Payments of an order as the server returns them; missing fields decode as an empty list and
 * false.
 */
package com.app.tgtg.model.remote.order.response

import com.app.tgtg.model.remote.order.Payments
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PaymentResponse(
    @SerialName("payments") val payments: List<Payments> = emptyList(),
    @SerialName("has_multiple_payments") val hasMultiplePayments: Boolean = false,
)
