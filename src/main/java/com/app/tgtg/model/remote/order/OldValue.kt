/*
 * Carries a count and interval bounds as nullable strings, usable with kotlinx serialization and
 * as a Parcelable.
 */
package com.app.tgtg.model.remote.order

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class OldValue(
    var count : String? = null,
    @SerialName("start") var intervalStart : String? = null,
    @SerialName("end") var intervalEnd : String? = null
): Parcelable
