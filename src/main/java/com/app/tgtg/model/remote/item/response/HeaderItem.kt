/*
 * Holds a header element with optional title, subtitle and description, serialized under the
 * "HEADER" name and passable through an Android Parcel. The Creator reads fields back in exactly
 * the order writeToParcel writes them, so both must change together.
 */
package com.app.tgtg.model.remote.item.response

import android.os.Parcel
import android.os.Parcelable
import com.app.tgtg.model.remote.manufacturer.request.AdapterItemType
import com.app.tgtg.model.remote.manufacturer.request.AdapterItemTypeSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("HEADER")
data class HeaderItem(
    @Serializable(with = AdapterItemTypeSerializer::class)
    @SerialName("type")
    override val elementType: AdapterItemType?,
    val title: String?,
    val subtitle: String?,
    val description: String?,
): ElementMnuV2(),Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HeaderItem> = Creator()
    }

    class Creator : Parcelable.Creator<HeaderItem> {
        override fun createFromParcel(parcel: Parcel): HeaderItem {
            // Reads the presence flag first, and only when it is 1 is a type name read and mapped
            // back to its enum constant by valueOf.
            return HeaderItem(
                if (parcel.readInt() == 0) null else AdapterItemType.valueOf(parcel.readString()!!),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<HeaderItem?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A leading 0/1 flag marks whether the element type is present
        if (elementType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The enum is stored by its name, which is what valueOf resolves on reading.
            dest.writeString(elementType.name)
        }
        // Strings follow the type in title, subtitle, description order, matching the constructor
        // arguments in createFromParcel.
        dest.writeString(title)
        dest.writeString(subtitle)
        dest.writeString(description)
    }

}
