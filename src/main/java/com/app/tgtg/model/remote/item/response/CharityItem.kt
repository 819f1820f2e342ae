/*
 * Represents food that a store offers to a charity, chosen in BasicItem's sealed hierarchy by the
 * type name CHARITY. Its fields carry exactly the members BasicItem declares, with nothing added.
 * The "item" object, typed as CharityItemInformation, is the only field without a default, so
 * decoding fails without it. A missing item_type becomes CHARITY and a missing matches_filters
 * becomes true. Mutable fields such as favorite or itemsAvailable keep whatever value code last
 * set. A parcel round trip preserves them, because the whole object goes out through its
 * serializer and comes back through a CREATOR built from the same one.
 */
package com.app.tgtg.model.remote.item.response

import android.os.Parcel
import android.os.Parcelable
import com.app.tgtg.model.jsonParcelCreator
import com.app.tgtg.model.remote.item.CharityItemInformation
import com.app.tgtg.model.remote.item.Ingredients
import com.app.tgtg.model.remote.item.ItemCardType
import com.app.tgtg.model.remote.item.ItemTagInfo
import com.app.tgtg.model.remote.item.PickupInterval
import com.app.tgtg.model.remote.item.PickupLocation
import com.app.tgtg.model.remote.item.StoreInformation
import com.app.tgtg.model.writeJson
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Food that a store offers to a charity.
 */
@Serializable
@SerialName("CHARITY")
data class CharityItem(
    @SerialName("display_name") override val displayName: String = "",
    override var distance: Double = 0.0,
    @SerialName("item") override val information: CharityItemInformation,
    @SerialName("items_available") override var itemsAvailable: Int = 0,
    @SerialName("new_item") override val itemIsNew: Boolean = false,
    @SerialName("pickup_interval") override val pickupInterval_: PickupInterval? = null,
    @SerialName("pickup_location") override val pickupLocation: PickupLocation = PickupLocation(),
    @SerialName("purchase_end") override val purchaseEnd: String? = null,
    @SerialName("sold_out_at") override val soldOutAt: String? = null,
    @SerialName("store") override var store_: StoreInformation? = null,
    override var favorite: Boolean = false,
    @SerialName("subscribed_to_notification") override var subscribedForNotification: Boolean = false,
    @SerialName("sharing_url") override val sharingUrl: String? = null,
    @SerialName("user_purchase_limit") override val userPurchaseLimit: Int = 0,
    @SerialName("next_sales_window_purchase_start") override val nextSalesWindowPurchaseStart: String? = null,
    @SerialName("item_type") override val itemType: ItemType = ItemType.CHARITY,
    @SerialName("item_tags") override val itemTags: List<ItemTagInfo>? = null,
    @SerialName("matches_filters") override val matchesFilters: Boolean? = true,
    @SerialName("item_card") override val itemCardType: ItemCardType? = null,
    @SerialName("item_ingredients") override val ingredients: Ingredients? = null,
) : BasicItem() {
    // Zero, because nothing here needs special parcel handling.
    override fun describeContents(): Int = 0

    // Writes every constructor field through the class serializer, so the matching CREATOR below
    // must read it.
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeJson(serializer(), this)

    companion object {
        // Static through @JvmField, which is where Android looks for the creator.
        @JvmField
        val CREATOR: Parcelable.Creator<CharityItem> = jsonParcelCreator(serializer())
    }
}
