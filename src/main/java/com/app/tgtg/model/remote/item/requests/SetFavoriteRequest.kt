/*
 * Request body that sets or clears a favorite flag, with snake_case JSON keys.
 */
package com.app.tgtg.model.remote.item.requests

import com.app.tgtg.model.remote.StoreId
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A defaulted storeId is omitted from output unless the Json instance encodes defaults.
 */
@Serializable
data class SetFavoriteRequest(
    @SerialName("is_favorite") val isFavorite: Boolean,
    @SerialName("store_id") val storeId: StoreId? = null,
)
