/*
 * Basket body: an optional country id and the BasketBriefItem lines, which are empty when none are
 * given.
 */
package com.app.tgtg.model.remote.manufacturer.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BasketRequest(
    @SerialName("country_id") val countryId: String? = null,
    @SerialName("basket_items") val basketItemList: List<BasketBriefItem> = emptyList(),
)
