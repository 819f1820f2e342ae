/*
 * Carries an optional recommended item, decoded from JSON under "recommended_item" and passed
 * between Android components as a Parcelable, with a presence flag written before the nested item.
 */
package com.app.tgtg.model.remote.manufacturer.response

import android.os.Parcel
import android.os.Parcelable

import com.app.tgtg.model.remote.item.response.BaseItemMnuV2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GetRecommendedManufacturerItemResponse(
    @SerialName("recommended_item")
    val recommendedItem: BaseItemMnuV2?
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GetRecommendedManufacturerItemResponse> =
            object : Parcelable.Creator<GetRecommendedManufacturerItemResponse> {

                override fun createFromParcel(parcel: Parcel): GetRecommendedManufacturerItemResponse {
                    // Reads the presence flag first; 0 gives a null item, otherwise the nested
                    // item is read from the following bytes.
                    return GetRecommendedManufacturerItemResponse(
                        recommendedItem =
                        if (parcel.readInt() == 0) null else BaseItemMnuV2.CREATOR.createFromParcel(parcel)
                    )
                }

                override fun newArray(size: Int): Array<GetRecommendedManufacturerItemResponse?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A leading 0/1 marks whether the item follows
        if (recommendedItem == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The item's fields follow the 1 directly, in the order BaseItemMnuV2.CREATOR reads
            // them back.
            recommendedItem.writeToParcel(dest, flags)
        }
    }
}
