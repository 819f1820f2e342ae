package com.app.tgtg.model.remote.badge

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A badge that the user earned or works towards.
 */
@Serializable
@Parcelize
data class Badge(
    val id: String,
    val name: String? = null,
    @SerialName("image_url") val imageUrl: String? = null,
    @SerialName("animation_url") val animationUrl: String? = null,
    @SerialName("achieved_at_utc") val achievedAtUtc: String? = null,
    @SerialName("user_status") val userStatus: BadgeUserStatus? = null,
    var amount: Int? = null,
    val progress: BadgeProgress? = null,
) : Parcelable
