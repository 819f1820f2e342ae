package com.app.tgtg.model.remote.mapService.response

import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.item.response.BasicItem
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A place on the map and the items there.
 */
@Serializable
data class LocationDetailItem(
    @SerialName("location") val location: LatLngInfo,
    @SerialName("items") val items: List<BasicItem> = emptyList(),
) {
    /** The id of the first item at this place. */
    val itemId: String? get() = items.firstOrNull()?.information?.itemId?.value
}
