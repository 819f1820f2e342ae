/*
 * Serializable favorites request body whose origin location and paging both default to null, so
 * either can be left out when constructing it.
 */
package com.app.tgtg.model.remote.favorites.request

import com.app.tgtg.model.remote.item.LatLngInfo
import kotlinx.serialization.Serializable

@Serializable
data class FavoritesRequest(
    val origin: LatLngInfo? = null,
    val paging: FavoritesPaging? = null,
)
