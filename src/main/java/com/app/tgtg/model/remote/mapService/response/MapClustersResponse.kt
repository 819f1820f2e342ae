package com.app.tgtg.model.remote.mapService.response

import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.mapService.ItemDetailLevel
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MapClustersResponse(
    @SerialName("location_detail_items") val locationDetailItems: List<LocationDetailItem> = emptyList(),
    /** Where the backend grouped many items of a zoomed-out map into one count. */
    @SerialName("clusters") val clusters: List<MapCluster> = emptyList(),
    @SerialName("item_detail_level") val itemDetailLevel: ItemDetailLevel = ItemDetailLevel.NONE,
) {
    /** The items of every point, in the answer's order. */
    val fullDetailItems: List<BasicItem> get() = locationDetailItems.flatMap { it.items }
}

/** A cluster of the map: [count] items around [location]. */
@Serializable
data class MapCluster(
    @SerialName("location") val location: LatLngInfo,
    @SerialName("count") val count: Int = 0,
)
