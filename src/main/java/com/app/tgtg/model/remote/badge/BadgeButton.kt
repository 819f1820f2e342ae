/*
 * Holds a badge button's title and call-to-action value, read from JSON with the destination under
 * a renamed key, and carries both strings through an Android Parcel.
 */
package com.app.tgtg.model.remote.badge

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BadgeButton(
    var title: String,
    @SerialName("user_badge_call_to_action_enum")
    var destination: String
) : Parcelable {

    /**
     * Recomputed on each read; valueOf throws IllegalArgumentException when destination matches no
     * constant name exactly.
     */
    val ctaDestination: BadgeCTADestination
        get() = BadgeCTADestination.valueOf(destination)

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(destination)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BadgeButton> = object : Parcelable.Creator<BadgeButton> {
            override fun createFromParcel(parcel: Parcel): BadgeButton {
                // Reads must match writeToParcel's order, title then destination; !! throws if a
                // null string comes back.
                return BadgeButton(parcel.readString()!!, parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<BadgeButton?> {
                return arrayOfNulls(size)
            }
        }
    }
}
