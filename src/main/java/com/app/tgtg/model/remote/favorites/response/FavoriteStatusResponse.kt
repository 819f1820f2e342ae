/*
 * Carries whether an item is a favourite; an absent is_favorite decodes as false.
 */
package com.app.tgtg.model.remote.favorites.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FavoriteStatusResponse(
    @SerialName("is_favorite") val isFavorite: Boolean = false,
)
