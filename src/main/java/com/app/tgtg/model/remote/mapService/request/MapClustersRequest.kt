/*
 * Body asking for map clusters: a required bounding box, a zoom level that defaults to 0, and an
 * optional SearchFilter.
 */
package com.app.tgtg.model.remote.mapService.request

import com.app.tgtg.model.local.SearchFilter
import com.app.tgtg.model.remote.mapService.MapBoundingBox
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MapClustersRequest(
    @SerialName("bounding_box") val boundingBox: MapBoundingBox,
    @SerialName("zoom_level") val zoomLevel: Float = 0f,
    @SerialName("filter") val filter: SearchFilter? = null,
)
