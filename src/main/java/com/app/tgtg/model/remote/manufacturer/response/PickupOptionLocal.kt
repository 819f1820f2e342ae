package com.app.tgtg.model.remote.manufacturer.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A delivery option as the checkout lists it.
 */
@Parcelize
@Serializable
data class PickupOptionLocal(
    @SerialName("delivery_option_id") val deliveryOptionId: String,
    @SerialName("title") val title: String? = null,
    @SerialName("address") val address: String? = null,
    @SerialName("expected_delivery_time") val expectedDeliveryTime: String? = null,
) : Parcelable
