package com.app.tgtg.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json

/**
 * Parcels a serializable model as its JSON text, for models whose CREATOR Kotlin code reads.
 */
inline fun <reified T> jsonParcelCreator(serializer: KSerializer<T>): Parcelable.Creator<T> =
    object : Parcelable.Creator<T> {
        override fun createFromParcel(parcel: Parcel): T = Json.decodeFromString(serializer, parcel.readString()!!)

        override fun newArray(size: Int): Array<T?> = arrayOfNulls(size)
    }

fun <T> Parcel.writeJson(serializer: KSerializer<T>, value: T) {
    writeString(Json.encodeToString(serializer, value))
}
