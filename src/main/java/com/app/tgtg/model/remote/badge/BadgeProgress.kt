/*
 * Parcels badge progress as its JSON text through writeJson and jsonParcelCreator. Writing and
 * reading both go through the same serializer, so the two sides stay in step.
 */
package com.app.tgtg.model.remote.badge

import android.os.Parcel
import android.os.Parcelable
import com.app.tgtg.model.jsonParcelCreator
import com.app.tgtg.model.writeJson
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * How far the user is towards a badge.
 */
@Serializable
data class BadgeProgress(
    @SerialName("current_progress") val currentProgress: Int = 0,
    @SerialName("target") val target: Int = 0,
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * The whole object goes into the parcel as one string. CREATOR decodes that string back with
     * serializer().
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeJson(serializer(), this)

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BadgeProgress> = jsonParcelCreator(serializer())
    }
}
