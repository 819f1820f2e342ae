/*
 * Holds the country, basket items and optional user address for a basket price request, serialized
 * under snake_case keys.
 */
package com.app.tgtg.model.remote.manufacturer.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No field has a default, so callers must pass all three, though userAddressId may be null.
 */
@Serializable
data class BasketPriceSpecificationsRequest(
    @SerialName("country_id") val countryId: String,
    @SerialName("basket_items") val basketItems: List<BasketBriefItem>,
    @SerialName("user_address_id") val userAddressId: String?,
)
