package com.app.tgtg.model.remote.item.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The items found, and those found once the radius was widened when there were too few.
 */
@Serializable
data class ListItemResponse(
    val items: List<BasicItem> = emptyList(),
    @SerialName("items_expanded_radius") val itemsExpandedRadius: List<BasicItem> = emptyList(),
)
