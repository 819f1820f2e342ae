/*
 * Serializable request body carrying item ids under the serial name
 * exclude_from_recommendation_item_ids; the list itself may be null.
 */
package com.app.tgtg.model.remote.manufacturer.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GetBasketRecommendedItemRequest(
    @SerialName("exclude_from_recommendation_item_ids") val excludeFromRecommendationItemIds: List<String>?,
)
