/*
 * Carries one rateable order, decoded from snake_case JSON keys and passable between Android
 * components as a Parcelable.
 */
package com.app.tgtg.model.remote.manufacturer.response

import android.os.Parcelable
import com.app.tgtg.model.remote.OrderId
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so decoding tolerates missing keys; isMultiItem then falls back to
 * false.
 */
@Serializable
@Parcelize
data class ManufacturerRateableOrder(
    @SerialName("order_id")
    var orderId: OrderId? = null,
    @SerialName("item_name")
    var itemName: String? = null,
    @SerialName("is_multi_item")
    var isMultiItem: Boolean = false
) : Parcelable
