package com.app.tgtg.model.remote.order.request

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The opt-in covers EncodeDefault, which belongs to the experimental serialization API.
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
data class CancelOrderRequest(
    // Always written, even when it still holds the default reason
    @EncodeDefault
    @SerialName("cancel_reason_id")
    val cancelReasonId: String = "1"
)
