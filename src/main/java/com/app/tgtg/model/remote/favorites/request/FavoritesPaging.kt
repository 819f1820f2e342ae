/*
 * Serializable page and size pair carried as the paging field of FavoritesRequest.
 */
package com.app.tgtg.model.remote.favorites.request

import kotlinx.serialization.Serializable

@Serializable
data class FavoritesPaging(
    val page: Int,
    val size: Int
)
