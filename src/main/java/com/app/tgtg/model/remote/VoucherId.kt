/*
 * Carries a voucher id as a non-blank string that kotlinx.serialization can encode and a Parcel
 * can pass as that single string.
 */
package com.app.tgtg.model.remote

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
@JvmInline
value class VoucherId(val value: String) : Parcelable {
    init {
        require(value.isNotBlank()) { "VoucherId must not be blank" }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<VoucherId> {
            // Throws if the parcel holds a null string, through the !!, or a blank one, through
            // the init check.
            override fun createFromParcel(parcel: Parcel): VoucherId =
                VoucherId(parcel.readString()!!)

            override fun newArray(size: Int): Array<VoucherId?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(value)
    }
}
