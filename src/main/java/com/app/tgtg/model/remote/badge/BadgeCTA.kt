/*
 * Holds a badge's optional button and discover bucket, read from the JSON keys "button" and
 * "bucket" and passable in Android parcels.
 */
package com.app.tgtg.model.remote.badge

import android.os.Parcelable
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both fields default to null, so JSON without either key still decodes.
 */
@Serializable
@Parcelize
data class BadgeCTA(
    @SerialName("button")
    var badgeButton: BadgeButton? = null,
    @SerialName("bucket")
    var badgeBucket: DiscoverBucket? = null
) : Parcelable
