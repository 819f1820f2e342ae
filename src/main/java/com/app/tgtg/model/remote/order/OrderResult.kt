/*
 * Holds one Order under the JSON key "order", serializable and parcelable for passing between
 * Android components.
 */
package com.app.tgtg.model.remote.order

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class OrderResult(@SerialName("order") var order : Order) : Parcelable
