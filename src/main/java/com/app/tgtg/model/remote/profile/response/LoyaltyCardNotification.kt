/*
 * Wraps one loyalty-card notification type, which is serialized to JSON and parcelled by its enum
 * constant name.
 */
package com.app.tgtg.model.remote.profile.response

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class LoyaltyCardNotification(val type: LoyaltyCardNotificationType) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes the enum name so createFromParcel can rebuild it with valueOf, which throws
        // IllegalArgumentException for an unknown name.
        dest.writeString(type.name)
    }

    class Creator : Parcelable.Creator<LoyaltyCardNotification> {
        override fun createFromParcel(parcel: Parcel) = LoyaltyCardNotification(
            type = LoyaltyCardNotificationType.valueOf(parcel.readString()!!)
        )

        override fun newArray(size: Int) = arrayOfNulls<LoyaltyCardNotification>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LoyaltyCardNotification> = Creator()
    }
}
