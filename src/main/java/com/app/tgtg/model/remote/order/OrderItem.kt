package com.app.tgtg.model.remote.order

import android.os.Parcelable
import com.app.tgtg.model.remote.payment.Price
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One item of an order that holds several.
 */
@Parcelize
@Serializable
data class OrderItem(
    @SerialName("item_id") val itemId: String? = null,
    @SerialName("item_name") val itemName: String? = null,
    @SerialName("quantity") val quantity: Int = 1,
    @SerialName("price") val price: Price? = null,
) : Parcelable
