package com.app.tgtg.model.remote.item

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import java.time.Duration
import java.time.Instant
import kotlinx.serialization.Serializable

/**
 * The window in which an order is collected, as ISO 8601 date-times.
 */
@Serializable
data class PickupInterval(
    @SerialName("start") val intervalStart: String? = null,
    @SerialName("end") val intervalEnd: String? = null,
) : Parcelable {
    /** The window's length in minutes, or null while either end is missing. */
    val pickupWindowLength: Long?
        get() {
            val start = intervalStart?.takeIf { it.isNotEmpty() } ?: return null
            val end = intervalEnd?.takeIf { it.isNotEmpty() } ?: return null
            return Duration.between(Instant.parse(start), Instant.parse(end)).toMinutes()
        }

    /** The window's start in seconds since the epoch, as text, or null while the start is missing. */
    val pickupWindowStartSecond: String?
        get() = intervalStart?.takeIf { it.isNotEmpty() }?.let { Instant.parse(it).epochSecond.toString() }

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
