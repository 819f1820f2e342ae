/*
 * Payment methods the server offers; a missing state decodes as SUCCESS and a missing list stays
 * null.
 */
package com.app.tgtg.model.remote.payment.response

import com.app.tgtg.model.remote.payment.PaymentMethods
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PaymentMethodsResponse(
    @SerialName("state") val state: PaymentMethodsState = PaymentMethodsState.SUCCESS,
    @SerialName("payment_methods") val paymentMethods: List<PaymentMethods>? = null,
)
