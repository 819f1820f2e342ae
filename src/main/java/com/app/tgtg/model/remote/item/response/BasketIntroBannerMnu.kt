/*
 * Models a banner element that kotlinx.serialization tags as BASKET_INTRO_BANNER, reading its
 * element type from the "type" key through AdapterItemTypeSerializer. It also implements
 * Parcelable by hand: writeToParcel writes title, text, a 0/1 marker and then the enum name, and
 * Creator reads them back in that same order, so both must change together.
 */
package com.app.tgtg.model.remote.item.response

import android.os.Parcel
import android.os.Parcelable
import com.app.tgtg.model.remote.manufacturer.request.AdapterItemType
import com.app.tgtg.model.remote.manufacturer.request.AdapterItemTypeSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("BASKET_INTRO_BANNER")
data class BasketIntroBannerMnu(
    val title: String?,
    val text: String?,
    @SerialName("type")
    @Serializable(with = AdapterItemTypeSerializer::class)
    override val elementType: AdapterItemType?,
) : ElementMnuV2(), Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(text)
        // A 0/1 marker precedes the optional element type name
        val elementType = elementType
        // A null type writes only the 0 marker, so the reader sees 0 and reads no name.
        if (elementType == null) {
            dest.writeInt(0)
            return
        }
        dest.writeInt(1)
        dest.writeString(elementType.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BasketIntroBannerMnu> = Creator()
    }

    class Creator : Parcelable.Creator<BasketIntroBannerMnu> {
        override fun createFromParcel(parcel: Parcel): BasketIntroBannerMnu {
            // Reads in write order; a nonzero marker means a name follows, restored by valueOf.
            return BasketIntroBannerMnu(
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().let { if (it != 0) AdapterItemType.valueOf(parcel.readString()!!) else null }
            )
        }

        override fun newArray(size: Int): Array<BasketIntroBannerMnu?> {
            return arrayOfNulls(size)
        }
    }
}
