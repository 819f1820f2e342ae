package com.app.tgtg.model.remote.widgets.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FavouriteWidgetResponse(
    @SerialName("items") val items: List<FavouriteWidgetItem> = emptyList(),
)
