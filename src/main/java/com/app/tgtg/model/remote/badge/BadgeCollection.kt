/*
 * Groups an optional title with a mutable badge list for JSON decoding and Android parcels.
 */
package com.app.tgtg.model.remote.badge

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A missing "badges" key yields a fresh empty list rather than null.
 */
@Serializable
@Parcelize
data class BadgeCollection(
    @SerialName("title")
    val title: String? = null,
    @SerialName("badges")
    var badges: MutableList<Badge> = mutableListOf()
) : Parcelable
