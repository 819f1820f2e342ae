package com.app.tgtg.model.remote.manufacturer.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A way to deliver a parcel that the server offers.
 */
@Serializable
data class DeliveryOption(
    @SerialName("delivery_option_id") val deliveryOptionId: String? = null,
    @SerialName("delivery_method") val deliveryMethod: DeliveryOptionMethod? = null,
    @SerialName("title") val title: String? = null,
    @SerialName("address") val address: String? = null,
    @SerialName("expected_delivery_time") val expectedDeliveryTime: String? = null,
) {
    /**
     * Options without an id are dropped before this is called.
     */
    fun toPickupOptionLocal() = PickupOptionLocal(deliveryOptionId!!, title, address, expectedDeliveryTime)
}
