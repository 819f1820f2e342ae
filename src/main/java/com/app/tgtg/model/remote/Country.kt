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
    /** The terms that a charity accepts when it signs up in this country, and the privacy policy there. */
    @SerialName("charity_terms_url") val charityTermsUrl: String? = null,
    @SerialName("privacy_url") val privacyUrl: String? = null,
) : Parcelable
