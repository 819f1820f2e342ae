/*
 * Holds one nullable recommended item read from the JSON recommendation field; it is Parcelable so
 * it can be passed in Android bundles.
 */
package com.app.tgtg.model.remote.item.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class AlternateRecommendedItemResponse(@SerialName("recommendation") val recommendedItem: BasicItem?) : Parcelable
