/*
 * Request body listing, per provider, the payment types the client supports, sent under
 * supported_types.
 */
package com.app.tgtg.model.remote.payment.request

import java.util.ArrayList
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PaymentMethodsRequest(
    @SerialName("supported_types")
    val supportedTypes: ArrayList<PaymentMethodsRequestItem>
)
