package com.app.tgtg.model.remote.item

import android.os.Parcel
import android.os.Parcelable
import com.app.tgtg.model.jsonParcelCreator
import com.app.tgtg.model.writeJson
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A label on an item card: its kind, its text and how it looks.
 */
@Serializable
data class ItemTagInfo(
    @Serializable(with = ItemTagSerializer::class) val id: ItemTag,
    val text: String,
    @SerialName("icon_url") val iconUrl: String? = null,
    @SerialName("text_color") val textColor: String? = null,
    @SerialName("background_color") val backgroundColor: String? = null,
    @SerialName("tracking_value") val trackingValue: String? = null,
) : Parcelable {
    /** The longer text that the item page's title shows; outside the constructor, which keeps its six values. */
    @SerialName("long_text") val longText: String? = null

    /** What the tag means, shown under the item's description. */
    val description: String? = null

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeJson(serializer(), this)

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ItemTagInfo> = jsonParcelCreator(serializer())
    }
}
