package com.app.tgtg.model.remote.item

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The window in which an order is collected, as ISO 8601 date-times.
 */
@Serializable
data class PickupInterval(
    @SerialName("start") val intervalStart: String? = null,
    @SerialName("end") val intervalEnd: String? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(intervalStart)
        dest.writeString(intervalEnd)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PickupInterval> = object : Parcelable.Creator<PickupInterval> {
            override fun createFromParcel(parcel: Parcel) = PickupInterval(parcel.readString(), parcel.readString())

            override fun newArray(size: Int): Array<PickupInterval?> = arrayOfNulls(size)
        }
    }
}
