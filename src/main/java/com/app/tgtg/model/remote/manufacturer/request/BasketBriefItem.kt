package com.app.tgtg.model.remote.manufacturer.request

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * An item in the parcel basket and how many of it.
 */
@Parcelize
@Serializable
data class BasketBriefItem(
    @SerialName("item_id") val itemId: String,
    @SerialName("quantity") val quantity: Int = 1,
) : Parcelable
