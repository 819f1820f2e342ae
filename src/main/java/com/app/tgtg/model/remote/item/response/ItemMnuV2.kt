/*
 * Models an "ITEM_V2" element that pairs a base item with an optional adapter type. kotlinx
 * serialization reads that type under the "type" key, and Parcelable carries the object between
 * Android components. writeToParcel writes the base item first, then a presence flag and the enum
 * name. CREATOR reads them back in that same order.
 */
package com.app.tgtg.model.remote.item.response

import android.os.Parcel
import android.os.Parcelable
import com.app.tgtg.model.remote.manufacturer.request.AdapterItemType
import com.app.tgtg.model.remote.manufacturer.request.AdapterItemTypeSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("ITEM_V2")
data class ItemMnuV2(
    val item: BaseItemMnuV2,

    @Serializable(with = AdapterItemTypeSerializer::class)
    @SerialName("type")
    override val elementType: AdapterItemType?
) : ElementMnuV2(), Parcelable {

    /**
     * Declared in the body, so it stays out of the data class equals, hashCode and copy, and out
     * of the parcel.
     */
    var currentQuantity: Int = 0

    var maxAvailableQuantity: Int? = null

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ItemMnuV2> = object : Parcelable.Creator<ItemMnuV2> {
            override fun createFromParcel(parcel: Parcel): ItemMnuV2 {
                return ItemMnuV2(
                    BaseItemMnuV2.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else AdapterItemType.valueOf(parcel.readString()!!)
                )
            }

            override fun newArray(size: Int): Array<ItemMnuV2?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        item.writeToParcel(dest, flags)
        // A leading 0/1 flag marks whether the element type is present
        val type = elementType
        if (type == null) {
            dest.writeInt(0)
            return
        }
        dest.writeInt(1)
        dest.writeString(type.name)
    }

    override fun describeContents(): Int {
        return 0
    }
}
