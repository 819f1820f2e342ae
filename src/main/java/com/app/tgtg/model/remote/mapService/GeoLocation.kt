/*
 * A required latitude and longitude pair; decoding fails if either key is missing.
 */
package com.app.tgtg.model.remote.mapService

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GeoLocation(
    @SerialName("latitude") val latitude: Double,
    @SerialName("longitude") val longitude: Double,
)
