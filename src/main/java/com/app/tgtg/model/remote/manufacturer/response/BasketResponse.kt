package com.app.tgtg.model.remote.manufacturer.response

import analytics.screens.TrackingItem
import android.os.Parcelable
import com.app.tgtg.model.remote.payment.Price
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The parcel basket as the server prices it, and what is missing before checkout and free delivery.
 */
@Parcelize
@Serializable
data class BasketResponse(
    @SerialName("basket_id") val basketId: String? = null,
    @SerialName("basket_items") val basketItems: List<BasketItem> = emptyList(),
    @SerialName("basket_subtotal_price") val basketSubtotalPrice: Price? = null,
    @SerialName("basket_value") val basketValue: Price? = null,
    @SerialName("can_checkout") val canCheckout: Boolean = false,
    @SerialName("free_delivery") val freeDelivery: Boolean = false,
    @SerialName("required_amount_to_checkout") val requiredAmountToCheckout: Price? = null,
    @SerialName("required_amount_to_free_delivery") val requiredAmountToFreeDelivery: Price? = null,
    @SerialName("warnings") val warnings: List<String>? = null,
    @SerialName("estimated_delivery") val estimatedDelivery: String? = null,
) : Parcelable {
    /** The given basket items as tracking lists them. */
    fun getTrackingItem(items: List<BasketItem>): List<TrackingItem> =
        items.map { TrackingItem(it.itemId, it.quantity, it.itemValue?.value) }
}
