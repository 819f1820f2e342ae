/*
 * Wraps a non-blank string as an item identifier that serializes as that bare string and parcels
 * as one string, which CREATOR reads back.
 */
package com.app.tgtg.model.remote

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
@JvmInline
value class ItemId(val value: String) : Parcelable {
    /**
     * Empty or whitespace-only values throw IllegalArgumentException, including when they are
     * rebuilt from a parcel.
     */
    init {
        require(value.isNotBlank()) { "ItemId must not be blank" }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(value)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ItemId> {
            override fun createFromParcel(parcel: Parcel): ItemId = ItemId(parcel.readString()!!)
            override fun newArray(size: Int): Array<ItemId?> = arrayOfNulls(size)
        }
    }
}
