/*
 * Holds the only field, name, decoded by kotlinx.serialization; name stays null when the key is
 * absent.
 */
package com.app.tgtg.model.remote.mapService.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ReverseLookupResponse(
    @SerialName("name")
    var name: String? = null
)
