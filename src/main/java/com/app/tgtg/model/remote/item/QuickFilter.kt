/*
 * A filter option with an id, label text and enabled flag, all required when decoding JSON because
 * none has a default. It is parcelled as two strings followed by the flag as an int, which Creator
 * reads back in the same order.
 */
package com.app.tgtg.model.remote.item

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class QuickFilter(
    val id: String,
    val text: String,
    val enabled: Boolean
): Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is QuickFilter) return false

        if (id != other.id) return false
        if (text != other.text) return false
        if (enabled != other.enabled) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the three fields with the 31 multiplier that equals also checks, so equal
        // filters always get the same hash.
        var result = id.hashCode()
        result = 31 * result + text.hashCode()
        result = 31 * result + enabled.hashCode()
        return result
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(text)
        // The flag is stored as 1 for true and 0 for false; Creator treats any non-zero value as
        // true.
        parcel.writeInt(if (enabled) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<QuickFilter> {
        override fun createFromParcel(parcel: Parcel): QuickFilter {
            return QuickFilter(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<QuickFilter?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<QuickFilter> = Creator()
    }
}
