package com.app.tgtg.model.remote.mapService.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MapClustersResponse(
    @SerialName("location_detail_items") val locationDetailItems: List<LocationDetailItem> = emptyList(),
)
