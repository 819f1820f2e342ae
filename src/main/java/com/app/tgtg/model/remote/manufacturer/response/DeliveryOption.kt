package com.app.tgtg.model.remote.manufacturer.response

import com.app.tgtg.model.remote.payment.Price
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A way to deliver a parcel that the server offers: its carrier, price, when it arrives and when it must be ordered
 * by, and for a pickup point its distance, address and opening hours.
 */
@Serializable
data class DeliveryOption(
    @SerialName("delivery_option_id") val deliveryOptionId: String? = null,
    @SerialName("delivery_method") val deliveryMethod: DeliveryOptionMethod? = null,
    @SerialName("title") val title: String? = null,
    @SerialName("carrier_icon") val carrierIcon: String? = null,
    @SerialName("price") val price: Price? = null,
    @SerialName("address") val address: String? = null,
    @SerialName("expected_delivery_time") val expectedDeliveryTime: String? = null,
    @SerialName("cut_off_time") val cutOffTime: String? = null,
    @SerialName("distance") val distance: Double? = null,
    @SerialName("opening_hour_period") val openingHourPeriod: String? = null,
)
