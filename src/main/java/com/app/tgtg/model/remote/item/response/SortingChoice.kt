package com.app.tgtg.model.remote.item.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A way to sort the parcel feed that the user can pick.
 */
@Parcelize
@Serializable
data class SortingChoice(
    @SerialName("id") val id: String,
    @SerialName("title") val title: String? = null,
    @SerialName("action_data") val actionData: String? = null,
    @SerialName("already_selected") val alreadySelected: Boolean = false,
) : Parcelable
