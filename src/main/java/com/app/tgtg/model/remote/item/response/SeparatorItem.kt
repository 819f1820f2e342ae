/*
 * Describes a separator element that carries only a nullable element type, registered for
 * kotlinx.serialization under the name SEPARATOR, with its type field handled by a custom
 * serializer. For Parcelable transport, writeToParcel and Creator must share one layout: an int
 * flag, then the enum name when present.
 */
package com.app.tgtg.model.remote.item.response

import android.os.Parcel
import android.os.Parcelable
import com.app.tgtg.model.remote.manufacturer.request.AdapterItemType
import com.app.tgtg.model.remote.manufacturer.request.AdapterItemTypeSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("SEPARATOR")
data class SeparatorItem (
    @SerialName("type")
    @Serializable(with = AdapterItemTypeSerializer::class)
    override val elementType: AdapterItemType?
): ElementMnuV2(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Flag 0 means null; flag 1 is followed by the constant name, so a null type writes a
        // single int.
        elementType.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeString(it.name)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<SeparatorItem> {
        override fun createFromParcel(parcel: Parcel): SeparatorItem {
            return SeparatorItem(
                parcel.let {
                    // valueOf throws if the stored name matches no constant.
                    if (it.readInt() == 0) null else AdapterItemType.valueOf(it.readString()!!)
                }
            )
        }

        override fun newArray(size: Int): Array<SeparatorItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * Android looks up the creator through this static field.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<SeparatorItem> = Creator()
    }

}
