/*
 * Product entry that is both JSON-serializable, with the logo read from logo_url, and Parcelable
 * for passing between Android components.
 */
package com.app.tgtg.model.remote.user.response.charity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class Product(
    val name: String = "",
    val quantity: Long = 1,
    @SerialName("logo_url")
    val logo: String? = null,
    val measurement: String? = null,
    val changelog: ProductChangelog? = null,
) : Parcelable
