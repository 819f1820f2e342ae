/*
 * Holds an address search serialized with the text as "query" and an optional location that
 * defaults to null.
 */
package com.app.tgtg.model.remote.user.requests

import com.app.tgtg.model.remote.item.LatLngInfo
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SearchAddressRequest(
    @SerialName("query") val locationQuery: String,
    val location: LatLngInfo? = null,
)
