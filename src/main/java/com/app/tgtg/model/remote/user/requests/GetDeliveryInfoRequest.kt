/*
 * Serializable request body carrying one item id under the key item_id.
 */
package com.app.tgtg.model.remote.user.requests

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GetDeliveryInfoRequest(
    @SerialName("item_id") val itemId: String,
)
