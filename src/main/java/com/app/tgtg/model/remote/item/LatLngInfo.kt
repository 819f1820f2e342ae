/*
 * Holds a coordinate pair that is read from JSON with kotlinx.serialization, where both fields
 * default to 0.0 when absent, and passed between Android components through a hand-written
 * Parcelable layout.
 */
package com.app.tgtg.model.remote.item

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LatLngInfo(
    @SerialName("latitude")
    val latitude: Double = 0.0,
    @SerialName("longitude")
    val longitude: Double = 0.0,
) : Parcelable {
    /**
     * A zero in either coordinate counts as missing, so (0.0, 12.5) is invalid.
     */
    fun isValid(): Boolean = latitude != 0.0 && longitude != 0.0
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Latitude goes first because createFromParcel reads the two doubles in this same order.
        dest.writeDouble(latitude)
        dest.writeDouble(longitude)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LatLngInfo> = Creator()
    }

    class Creator : Parcelable.Creator<LatLngInfo> {
        override fun createFromParcel(parcel: Parcel) =
            LatLngInfo(parcel.readDouble(), parcel.readDouble())

        override fun newArray(size: Int) = arrayOfNulls<LatLngInfo>(size)
    }
}
