/*
 * Feeds the favourites widget with its items, the server's current time as a string, and the count
 * of favourites; missing items read as empty.
 */
package com.app.tgtg.model.remote.widgets.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FavouriteWidgetResponse(
    @SerialName("items") val items: List<FavouriteWidgetItem> = emptyList(),
    @SerialName("current_time") val currentTime: String? = null,
    @SerialName("no_of_favourites") val noOfFavourites: Int? = null,
)
