/*
 * Holds a brand's name and logo picture, decoded from JSON and passable between Android components
 * as a Parcelable.
 */
package com.app.tgtg.model.remote.manufacturer.response

import android.os.Parcelable
import com.app.tgtg.model.remote.item.Picture
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both fields default to null, so JSON missing either key still decodes.
 */
@Serializable
@Parcelize
data class Brand(
    @SerialName("brand_name")
    val brandName: String? = null,

    @SerialName("brand_logo")
    val brandLogo: Picture? = null
) : Parcelable
