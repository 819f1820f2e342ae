/*
 * One supported_types entry: a provider name paired with the payment type names it accepts.
 */
package com.app.tgtg.model.remote.payment.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PaymentMethodsRequestItem(
    val provider: String,
    @SerialName("payment_types")
    val paymentTypes: List<String>
)
