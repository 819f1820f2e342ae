package com.app.tgtg.model.remote.manufacturer.response

import android.os.Parcelable
import com.app.tgtg.model.remote.ParcelDeliveryOptionId
import com.app.tgtg.model.remote.payment.Price
import kotlinx.parcelize.Parcelize

/**
 * A delivery option as the checkout lists it, its times and distance formatted for display.
 */
@Parcelize
data class PickupOptionLocal(
    val deliveryOptionId: ParcelDeliveryOptionId,
    val title: String? = null,
    val carrierIcon: String? = null,
    val price: Price? = null,
    val expectedDeliveryTimeFormatted: String? = null,
    val cutOffTimeSuffixRemoved: String? = null,
    val distanceFormatted: String? = null,
    val deliveryAddress: String? = null,
    val openingHourPeriod: String? = null,
) : Parcelable {
    /** The delivery option's screens read the address and the delivery time under these names. */
    val address: String? get() = deliveryAddress
    val expectedDeliveryTime: String? get() = expectedDeliveryTimeFormatted
}
