/*
 * Holds an item's dynamic price details, read from JSON with snake_case keys, and lets Android
 * pass them between components as a Parcel. Fields go into the parcel in a fixed order: type, then
 * isRecurring, then isPersonal. createFromParcel must read them in exactly the order writeToParcel
 * writes them.
 */
package com.app.tgtg.model.remote.item

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DynamicPriceInfo(
        var type: String? = null,
        @SerialName("is_recurring") var isRecurring: Boolean? = null,
        @SerialName("is_personal") var isPersonal: Boolean? = null
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<DynamicPriceInfo> {
        override fun createFromParcel(parcel: Parcel): DynamicPriceInfo {
            return DynamicPriceInfo(
                    parcel.readString(),
                    if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                    if (parcel.readInt() != 0) parcel.readInt() != 0 else null
            )
        }

        override fun newArray(size: Int): Array<DynamicPriceInfo?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    // Nullable booleans are written as a presence flag followed by the value
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        if (isRecurring == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(if (isRecurring!!) 1 else 0)
        }
        if (isPersonal == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(if (isPersonal!!) 1 else 0)
        }
    }
}
