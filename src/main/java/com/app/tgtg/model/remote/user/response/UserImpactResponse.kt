package com.app.tgtg.model.remote.user.response

import android.os.Parcelable
import com.app.tgtg.model.remote.payment.Price
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * What the user's orders saved.
 */
@Parcelize
@Serializable
data class UserImpactResponse(
    @SerialName("co2e_saved") val co2eSaved: Double = 0.0,
    @SerialName("money_saved") val moneySaved: Price? = null,
    @SerialName("orders_count") val ordersCount: Int = 0,
) : Parcelable
