/*
 * Holds an additional authorization request, which pairs a payment provider with its authorization
 * payload.
 */
package com.app.tgtg.model.remote.order

import com.app.tgtg.model.remote.order.response.PaymentProvider
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The provider is serialized under the name payment_provider, while payload keeps its property
 * name.
 */
@Serializable
data class AdditionalAuthRequest(
    @SerialName("payment_provider") val paymentProvider: PaymentProvider,
    val payload: AuthorizationPayload,
)
