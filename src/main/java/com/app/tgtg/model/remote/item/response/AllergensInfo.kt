/*
 * Allergen notice for an item. Every text is optional, shownOnCheckout is false when absent, and
 * @Parcelize generates the parcel code.
 */
package com.app.tgtg.model.remote.item.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class AllergensInfo(
    @SerialName("title") val title: String? = null,
    @SerialName("description") val description: String? = null,
    @SerialName("url") val url: String? = null,
    @SerialName("shown_on_checkout") val shownOnCheckout: Boolean = false,
) : Parcelable
