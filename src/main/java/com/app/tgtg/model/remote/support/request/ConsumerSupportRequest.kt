/*
 * Body of a support message about an order, with ids of attached pictures; no pictures gives an
 * empty list.
 */
package com.app.tgtg.model.remote.support.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ConsumerSupportRequest(
    @SerialName("order_id") val orderId: String? = null,
    @SerialName("message") val message: String? = null,
    @SerialName("picture_ids") val pictureIds: List<String> = emptyList(),
)
