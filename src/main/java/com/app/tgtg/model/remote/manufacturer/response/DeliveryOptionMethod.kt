package com.app.tgtg.model.remote.manufacturer.response

import kotlinx.serialization.Serializable

/**
 * How a parcel reaches the user, with the name that tracking reports.
 */
@Serializable
enum class DeliveryOptionMethod(val trackingValue: String) {
    HOME("home_delivery"),
    PICKUP_POINT("pickup_point"),
}
