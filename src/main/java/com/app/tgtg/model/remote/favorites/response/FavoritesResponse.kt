package com.app.tgtg.model.remote.favorites.response

import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.user.response.ItemsListPaging
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FavoritesResponse(
    @SerialName("mobile_items") val items: List<BasicItem> = emptyList(),
    /** The page returned: the favourites tab asks for the next one while it is below totalPages. */
    val paging: ItemsListPaging = ItemsListPaging(0, 0),
    /** Items of the stores that the user ordered from lately, shown beside the favourites. */
    @SerialName("recent_orders") val recentOrders: List<BasicItem> = emptyList(),
)
