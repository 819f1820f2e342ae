/*
 * Wraps an item and an optional element type as a list element tagged "ITEM", and lets it travel
 * through an Android Parcel. The parcel holds the item's fields, then an int flag, then the type's
 * enum name if present.
 */
package com.app.tgtg.model.remote.item.response

import android.os.Parcel
import android.os.Parcelable
import com.app.tgtg.model.remote.manufacturer.request.AdapterItemType
import com.app.tgtg.model.remote.manufacturer.request.AdapterItemTypeSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("ITEM")
data class ItemMnu(
    val item: BaseItemMnuV2,
    @SerialName("type")
    @Serializable(with = AdapterItemTypeSerializer::class)
    override val elementType: AdapterItemType?
) : ElementMnuV2(), Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        item.writeToParcel(dest, flags)
        // A flag of 0 marks a null type, so the reader knows not to read a string.
        if (elementType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(elementType.name)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ItemMnu> = object : Parcelable.Creator<ItemMnu> {
            // Reads in the same order that writeToParcel writes.
            override fun createFromParcel(parcel: Parcel) = ItemMnu(
                BaseItemMnuV2.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else AdapterItemType.valueOf(parcel.readString()!!)
            )

            override fun newArray(size: Int): Array<ItemMnu?> = arrayOfNulls(size)
        }
    }
}
