/*
 * Body that orders several basket items at once, each a BasketBriefItem, with an optional checkout
 * reference, parcel delivery option id and basket note.
 */
package com.app.tgtg.model.remote.manufacturer.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CreateMultipleItemsOrderRequestV8(
    @SerialName("items") val items: List<BasketBriefItem> = emptyList(),
    @SerialName("checkout_reference") val checkoutReference: String? = null,
    @SerialName("parcel_delivery_option_id") val parcelDeliveryOptionId: String? = null,
    @SerialName("basket_note") val basketNote: String? = null,
)
