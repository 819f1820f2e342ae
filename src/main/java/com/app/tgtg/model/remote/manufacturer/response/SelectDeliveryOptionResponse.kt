package com.app.tgtg.model.remote.manufacturer.response

import com.app.tgtg.model.remote.item.response.BasicItem
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The answer to a picked delivery option: the item as the checkout now offers it. */
@Serializable
data class SelectDeliveryOptionResponse(
    @SerialName("item_snapshot") val itemSnapshot: BasicItem? = null,
)
