/*
 * Serializable request body carrying an optional origin point; both setters return this same
 * request, so calls can be chained.
 */
package com.app.tgtg.model.remote.item.requests

import com.app.tgtg.model.remote.item.LatLngInfo
import com.google.android.gms.maps.model.LatLng
import kotlinx.serialization.Serializable

@Serializable
data class ItemRequest(
    private var origin: LatLngInfo? = null,
) {
    /**
     * Copies latitude and longitude out of the Maps type into LatLngInfo.
     */
    fun setOrigin(origin: LatLng) = apply {
        this.origin = LatLngInfo(origin.latitude, origin.longitude)
    }

    fun setOrigin(origin: LatLngInfo?) = apply {
        this.origin = origin
    }
}
