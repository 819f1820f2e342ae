package com.app.tgtg.model.remote.manufacturer.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The delivery option that the checkout picks. */
@Serializable
data class SelectDeliveryOptionRequest(
    @SerialName("delivery_option_id") val deliveryOptionId: String,
)
