package com.app.tgtg.model.remote.payment

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * What a payment through Satispay asks of the app: the payment to authorize in the Satispay app.
 */
@Serializable
data class SatispayPayload(
    @SerialName("payment_id") val paymentId: String,
)
