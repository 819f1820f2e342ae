package com.app.tgtg.model.remote.item.requests

import com.app.tgtg.model.remote.item.LatLngInfo
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Asks for items recommended for a user or beside one item, around origin.
 */
@Serializable
data class RecommendationsListRequest(
    @SerialName("recommendation_type") val recommendationType: String,
    @SerialName("origin") val origin: LatLngInfo? = null,
    @SerialName("radius") val radius: Double,
    @SerialName("item_id") val itemId: String? = null,
    @SerialName("sorting") val sorting: String? = null,
    @SerialName("item_stock_option") val stockOption: String? = null,
    @SerialName("store_location") val storeLocation: LatLngInfo? = null,
    @SerialName("page") val page: Int = 1,
    @SerialName("page_size") val pageSize: Int = 20,
)
