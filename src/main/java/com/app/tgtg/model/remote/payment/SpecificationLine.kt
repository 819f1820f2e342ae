package com.app.tgtg.model.remote.payment

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** One line of a price breakdown: its kind, its amount, and the label that shows it (none for a hidden line). */
@Parcelize
@Serializable
data class SpecificationLine(
    @SerialName("line_type") val lineType: LineType? = null,
    @SerialName("amount") val amount: Price? = null,
    @SerialName("display_value") val displayValue: String? = null,
) : Parcelable
