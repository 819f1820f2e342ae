/*
 * Wraps the card style the server picks for an item; a missing item_card_type stays null rather
 * than becoming DEFAULT.
 */
package com.app.tgtg.model.remote.item

import android.os.Parcel
import android.os.Parcelable
import com.app.tgtg.model.jsonParcelCreator
import com.app.tgtg.model.writeJson
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * How an item card is drawn, as the server names it.
 */
@Serializable
data class ItemCardType(
    @SerialName("item_card_type") val itemCardType: ItemCardTypeEnum? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Parcel writing and CREATOR share serializer(), so they change together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeJson(serializer(), this)

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ItemCardType> = jsonParcelCreator(serializer())
    }
}
