/*
 * Serializable wrapper around a single optional text query, null unless set.
 */
package com.app.tgtg.model.remote.mapService.request

import kotlinx.serialization.Serializable

@Serializable
data class LocationRequest(
    var query : String? = null
)
