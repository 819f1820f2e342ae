/*
 * A country as ISO code and name, both optional; Address splits it into two parcel strings and
 * rebuilds it.
 */
package com.app.tgtg.model.remote.item

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class PickupCountry(
    @SerialName("iso_code") val isoCode: String? = null,
    @SerialName("name") val countryName: String? = null,
) : Parcelable
