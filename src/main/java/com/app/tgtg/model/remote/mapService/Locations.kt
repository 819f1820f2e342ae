package com.app.tgtg.model.remote.mapService

import com.app.tgtg.model.remote.item.LatLngInfo
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A place that a location search found.
 */
@Serializable
data class Locations(
    @SerialName("name") val name: String? = null,
    @SerialName("location") val location: LatLngInfo? = null,
)
