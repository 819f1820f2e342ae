/*
 * Serializable request body holding one nullable item id, written under the serial name
 * recently_purchases_item_id.
 */
package com.app.tgtg.model.remote.manufacturer.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GetRecommendedManufacturerItemRequest(
    @SerialName("recently_purchases_item_id") val recentlyPurchasesItemId: String?,
)
