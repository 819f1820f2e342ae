/*
 * Carries a payment authorization as a kotlinx-serializable value: a payload, the provider it
 * applies to, and an optional return URL and amount.
 */
package com.app.tgtg.model.remote.order

import com.app.tgtg.model.remote.order.response.PaymentProvider
import com.app.tgtg.model.remote.payment.Price
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Because returnUrl and price default to null, input lacking return_url or amount still decodes;
 * the amount key fills the price property.
 */
@Serializable
data class Authorization(
    @SerialName("authorization_payload")
    val authorizationPayload: AuthorizationPayload,
    @SerialName("payment_provider")
    val paymentProvider: PaymentProvider,
    @SerialName("return_url")
    val returnUrl: String? = null,
    @SerialName("amount")
    val price: Price? = null
) {
}
