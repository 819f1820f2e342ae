/*
 * A support message from a charity; the text is required, the email and order id optional.
 */
package com.app.tgtg.model.remote.user.requests

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CharitySupportMessageRequest(
    @SerialName("message") val message: String,
    @SerialName("email") val email: String? = null,
    @SerialName("order_id") val orderId: String? = null,
)
