package com.app.tgtg.model.remote.user.response

import com.app.tgtg.model.remote.item.LatLngInfo
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * An address with its display name and center point.
 * @param displayName The human-readable address string
 * @param center The central point's coordinates for that address
 */
@Serializable
data class Address(
    @SerialName("display_name") val displayName: String,
    val center: LatLngInfo
)
