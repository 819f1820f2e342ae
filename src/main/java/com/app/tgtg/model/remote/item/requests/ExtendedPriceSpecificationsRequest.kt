package com.app.tgtg.model.remote.item.requests

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ExtendedPriceSpecificationsRequest(
    @SerialName("quantity") val quantity: Int = 1,
    @SerialName("voucher_id") val voucherId: String? = null,
)
