/*
 * An NPS element in the feed, carrying the order to be rated. Its serial name "NPS" is the value
 * that picks this subtype of ElementMnuV2 during polymorphic decoding. In the parcel, the order's
 * fields are written inline, followed by a presence flag and the element type's enum name.
 */
package com.app.tgtg.model.remote.item.response

import android.os.Parcel
import android.os.Parcelable
import com.app.tgtg.model.remote.manufacturer.request.AdapterItemType
import com.app.tgtg.model.remote.manufacturer.request.AdapterItemTypeSerializer
import com.app.tgtg.model.remote.manufacturer.response.ManufacturerRateableOrder
import kotlinx.parcelize.parcelableCreator
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("NPS")
data class NpsMnuV2(
    @SerialName("order_to_rate") val orderToRate: ManufacturerRateableOrder,
    @Serializable(with = AdapterItemTypeSerializer::class)
    @SerialName("type") override val elementType: AdapterItemType?,
) : ElementMnuV2(), Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            // The order writes its fields straight into this parcel with no class header. Reading
            // must therefore call the order's creator directly, before it reads the flag.
            orderToRate.writeToParcel(parcel, flags)
            // 0 means null and no name follows. 1 means the enum name comes next.
            if (elementType == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeString(elementType.name)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NpsMnuV2> = object : Parcelable.Creator<NpsMnuV2> {
            override fun createFromParcel(parcel: Parcel): NpsMnuV2 = parcel.run {
                // The order is read first, matching the write order. If the order's layout
                // changes, the flag that follows is read from the wrong position.
                NpsMnuV2(
                    orderToRate = parcelableCreator<ManufacturerRateableOrder>().createFromParcel(this),
                    elementType = if (readInt() == 0) null else AdapterItemType.valueOf(readString()!!),
                )
            }

            override fun newArray(size: Int): Array<NpsMnuV2?> = arrayOfNulls(size)
        }
    }
}
