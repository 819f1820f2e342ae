package com.app.tgtg.model.remote.payment

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The total price of one quantity of an item.
 */
@Parcelize
@Serializable
data class PriceSpecification(
    @SerialName("quantity") val quantity: Int = 0,
    @SerialName("total") val total: Price? = null,
) : Parcelable
