package com.app.tgtg.model.remote.order

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The rating of a delivered parcel.
 */
@Parcelize
@Serializable
data class OrderRatingItem(
    @SerialName("quantity") val quantity: Rating? = null,
    @SerialName("item_condition") val itemCondition: Rating? = null,
    @SerialName("packaging") val packaging: Rating? = null,
    @SerialName("nps") val nps: NpsRating? = null,
) : Parcelable
