/*
 * Wraps a non-blank string as an id that both kotlinx.serialization and Android Parcels can carry;
 * the parcel holds only that one string.
 */
package com.app.tgtg.model.remote

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
@JvmInline
value class UserId(val value: String) : Parcelable {
    init {
        require(value.isNotBlank()) { "UserId must not be blank" }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UserId> {
            // Rebuilding goes through the constructor, so a blank string read back fails the init
            // check.
            override fun createFromParcel(parcel: Parcel): UserId = UserId(parcel.readString()!!)
            override fun newArray(size: Int): Array<UserId?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(value)
    }
}
