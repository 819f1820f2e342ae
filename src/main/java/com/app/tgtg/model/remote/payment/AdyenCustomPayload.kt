package com.app.tgtg.model.remote.payment

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/**
 * The payload of a payment with a card saved with Adyen.
 */
@Serializable
data class AdyenCustomPayload(
    @SerialName("type") val type: String,
    @SerialName("stored_payment_method_id") val storedPaymentMethodId: String,
    @SerialName("sdk_version") val sdkVersion: String? = null,
) {
    fun toJson(): String = Json.encodeToString(serializer(), this)
}
