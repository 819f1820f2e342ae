package com.app.tgtg.model.remote.manufacturer.response

import android.os.Parcelable
import com.app.tgtg.model.remote.item.Picture
import com.app.tgtg.model.remote.payment.Price
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * An item in the parcel basket as the server prices it.
 */
@Parcelize
@Serializable
data class BasketItem(
    @SerialName("item_id") val itemId: String,
    @SerialName("item_name") val itemName: String? = null,
    @SerialName("item_subtitle") val itemSubtitle: String? = null,
    @SerialName("cover_picture") val coverPicture: Picture? = null,
    @SerialName("quantity") val quantity: Int = 0,
    @SerialName("max_available_quantity") val maxAvailableQuantity: Int = 0,
    @SerialName("item_value") val itemValue: Price? = null,
    @SerialName("subtotal_price") val subtotalPrice: Price? = null,
    @SerialName("warnings") val warnings: List<String>? = null,
    @SerialName("tags") val tags: List<String>? = null,
) : Parcelable
