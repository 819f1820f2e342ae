/*
 * Pairs a non-null id with an optional title, decoded from JSON and passable between Android
 * components as a Parcelable.
 */
package com.app.tgtg.model.remote.manufacturer.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class ModularFeedNavigationHolder(
    @SerialName("title")
    val title: String?,
    @SerialName("id")
    val id: String
) : Parcelable
