package com.app.tgtg.model.remote.item.requests

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Asks for an item's prices from itemCount up, in steps of quantityStep, with the delivery option
 * chosen, for one item or for the parcel basket.
 */
@Serializable
data class ExtendedPriceSpecificationsRequest(
    @SerialName("item_count") val itemCount: Int = 1,
    @SerialName("quantity_step") val quantityStep: Int = 1,
    @SerialName("delivery_option_id") val deliveryOptionId: String? = null,
    val context: ExtendedPriceSpecificationContext = ExtendedPriceSpecificationContext.DEFAULT,
)
