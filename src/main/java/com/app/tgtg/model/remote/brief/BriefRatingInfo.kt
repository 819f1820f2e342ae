package com.app.tgtg.model.remote.brief

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Whether an order can be rated, and the stars it got.
 */
@Parcelize
@Serializable
data class BriefRatingInfo(
    @SerialName("is_rateable") val isRateable: Boolean? = null,
    @SerialName("overall_rating") val overallRating: Int? = null,
) : Parcelable
