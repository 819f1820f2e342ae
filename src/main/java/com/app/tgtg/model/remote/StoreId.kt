/*
 * A store identifier that must not be blank, and that can be sent through JSON or an Android
 * Parcel as one string.
 */
package com.app.tgtg.model.remote

import android.os.Parcel
import android.os.Parcelable
import kotlin.jvm.JvmInline
import kotlinx.serialization.Serializable

@Serializable
@JvmInline
value class StoreId(val value: String) : Parcelable {
    init {
        // This check also covers values rebuilt from JSON or a Parcel, which throw
        // IllegalArgumentException if blank.
        require(value.isNotBlank()) { "StoreId must not be blank" }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(value)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<StoreId> {
            // Goes through the constructor, so the blank check applies here too.
            override fun createFromParcel(parcel: Parcel): StoreId = StoreId(parcel.readString()!!)
            override fun newArray(size: Int): Array<StoreId?> = arrayOfNulls(size)
        }
    }
}
