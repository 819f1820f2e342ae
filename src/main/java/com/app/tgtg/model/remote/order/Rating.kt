/*
 * Holds an editable rating score plus optional complaint reasons.
 */
package com.app.tgtg.model.remote.order

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Without a complaints key, reasons decodes to null by default.
 */
@Serializable
@Parcelize
data class Rating(
    var score: Int,
    @SerialName("complaints") var reasons: List<String>? = null,
) : Parcelable
