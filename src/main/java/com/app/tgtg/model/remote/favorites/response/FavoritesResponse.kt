package com.app.tgtg.model.remote.favorites.response

import com.app.tgtg.model.remote.item.response.BasicItem
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FavoritesResponse(
    @SerialName("mobile_items") val items: List<BasicItem> = emptyList(),
)
