/*
 * An icon given by an optional image URL, both JSON-decodable and parcelable.
 */
package com.app.tgtg.model.remote.payment

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class Icon(
    @SerialName("url") val url: String? = null,
) : Parcelable
