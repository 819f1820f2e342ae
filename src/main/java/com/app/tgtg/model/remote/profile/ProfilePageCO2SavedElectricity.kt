/*
 * Holds an optional integer and an optional country id string decoded by kotlinx.serialization,
 * and makes them a Parcelable. The parcel holds the flag-prefixed integer first and the string
 * after it, and createFromParcel reads them back in that same order.
 */
package com.app.tgtg.model.remote.profile

import android.os.Parcel
import android.os.Parcelable

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ProfilePageCO2SavedElectricity(
    val value: Int? = null,
    @SerialName("country_id") val countryId: String? = null
):Parcelable{
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            // 0 marks a missing value, 1 is followed by the value
            if(value == null) writeInt(0) else {
                writeInt(1)
                writeInt(value)
            }
            // The string goes after the flag and optional integer, so the reader only reaches it
            // after consuming the integer part.
            writeString(countryId)
        }
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProfilePageCO2SavedElectricity> = Creator()
    }

    class Creator : Parcelable.Creator<ProfilePageCO2SavedElectricity> {
        override fun createFromParcel(parcel: Parcel) =
            ProfilePageCO2SavedElectricity(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString()
            )
        override fun newArray(size: Int): Array<ProfilePageCO2SavedElectricity?> = arrayOfNulls(size)
    }
}
