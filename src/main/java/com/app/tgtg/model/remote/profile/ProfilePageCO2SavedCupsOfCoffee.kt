/*
 * Holds an optional integer decoded by kotlinx.serialization that can also travel between Android
 * components as a Parcelable. writeToParcel writes a presence flag and then the value only when it
 * is present. The Creator reads that flag before the integer, so both sides must keep the same
 * order.
 */
package com.app.tgtg.model.remote.profile

import android.os.Parcel
import android.os.Parcelable

import kotlinx.serialization.Serializable

@Serializable
data class ProfilePageCO2SavedCupsOfCoffee @JvmOverloads constructor(
    val value: Int? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            // 0 marks a missing value, 1 is followed by the value
            if (value == null) writeInt(0)
            else {
                writeInt(1)
                writeInt(value)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProfilePageCO2SavedCupsOfCoffee> = Creator()
    }

    class Creator : Parcelable.Creator<ProfilePageCO2SavedCupsOfCoffee> {
        override fun createFromParcel(parcel: Parcel) =
            ProfilePageCO2SavedCupsOfCoffee(if (parcel.readInt() == 0) null else parcel.readInt())

        override fun newArray(size: Int): Array<ProfilePageCO2SavedCupsOfCoffee?> = arrayOfNulls(size)
    }
}
