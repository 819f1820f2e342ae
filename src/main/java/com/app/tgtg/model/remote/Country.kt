package com.app.tgtg.model.remote

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A country that the app serves.
 */
@Parcelize
@Serializable
data class Country(
    @SerialName("iso_code") val iso: String,
    @SerialName("display_name") val displayName: String,
) : Parcelable
