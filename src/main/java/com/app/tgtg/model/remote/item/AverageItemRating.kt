package com.app.tgtg.model.remote.item

import android.os.Parcelable
import java.util.Locale
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The average of the stars that buyers gave an item.
 */
@Parcelize
@Serializable
data class AverageItemRating(
    @SerialName("average_overall_rating") val averageOverallRating: Double = 0.0,
    @SerialName("rating_count") val ratingCount: Int = 0,
) : Parcelable {
    /**
     * The rating with one decimal, as shown beside the stars.
     */
    val displayValue: String get() = String.format(Locale.US, "%.1f", averageOverallRating)
}
