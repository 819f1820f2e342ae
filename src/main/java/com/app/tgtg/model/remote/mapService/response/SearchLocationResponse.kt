/*
 * Holds the decoded list of Locations; locations stays null, not empty, when the response lacks
 * that key.
 */
package com.app.tgtg.model.remote.mapService.response

import com.app.tgtg.model.remote.mapService.Locations
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SearchLocationResponse(
    @SerialName("locations")
    var locations: List<Locations>? = null
)
