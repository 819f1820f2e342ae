/*
 * Models a Surprise Bag, selected in BasicItem's sealed hierarchy by the type name MAGIC_BAG.
 * Information is required as MagicBagItemInformation, and every other key has a default. Beyond
 * BasicItem's members it adds displayDescription, reservationBlockedUntil and itemSpecialReward.
 * It also holds a favourite-change callback that lives outside serialization and outside the
 * constructor, so the callback is not part of equals, copy() or the JSON. A copied Item, or one
 * read back from a parcel, therefore has a null listener until it is set again. Parcelling goes
 * through writeJson with the class serializer and back through the matching CREATOR.
 */
package com.app.tgtg.model.remote.item.response

import android.os.Parcel
import android.os.Parcelable
import com.app.tgtg.model.jsonParcelCreator
import com.app.tgtg.model.remote.item.Ingredients
import com.app.tgtg.model.remote.item.ItemCardType
import com.app.tgtg.model.remote.item.ItemTagInfo
import com.app.tgtg.model.remote.item.MagicBagItemInformation
import com.app.tgtg.model.remote.item.PickupInterval
import com.app.tgtg.model.remote.item.PickupLocation
import com.app.tgtg.model.remote.item.StoreInformation
import com.app.tgtg.model.writeJson
import com.app.tgtg.model.remote.item.ItemSpecialReward
import kotlinx.serialization.SerialName
import kotlinx.serialization.Transient
import kotlinx.serialization.Serializable

/**
 * A Surprise Bag: a store's surplus food, collected in a time window.
 */
@Serializable
@SerialName("MAGIC_BAG")
data class Item(
    @SerialName("display_name") override val displayName: String = "",
    @SerialName("display_description") val displayDescription: String? = null,
    override var distance: Double = 0.0,
    @SerialName("item") override val information: MagicBagItemInformation,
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
    @SerialName("reservation_blocked_until") val reservationBlockedUntil: String? = null,
    @SerialName("item_type") override val itemType: ItemType = ItemType.MAGIC_BAG,
    @SerialName("item_tags") override val itemTags: List<ItemTagInfo>? = null,
    @SerialName("matches_filters") override val matchesFilters: Boolean? = true,
    @SerialName("item_card") override val itemCardType: ItemCardType? = null,
    @SerialName("item_ingredients") override val ingredients: Ingredients? = null,
    @SerialName("item_special_reward") val itemSpecialReward: ItemSpecialReward? = null,
) : BasicItem() {
    /** Told the new state when the screen changes whether the item is a favourite (the item view's icons). */
    @Transient
    var favoriteChangedListener: ((Any?) -> Any?)? = null

    // Holds a single listener, so a later call replaces the earlier one rather than adding to it.
    fun setOnFavoriteChangedListener(listener: (Any?) -> Any?) {
        favoriteChangedListener = listener
    }

    // Zero, because nothing here needs special parcel handling.
    override fun describeContents(): Int = 0

    // The transient listener is skipped here, so only the constructor fields reach the parcel.
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeJson(serializer(), this)

    companion object {
        // @JvmField makes CREATOR a static field, as Android requires.
        @JvmField
        val CREATOR: Parcelable.Creator<Item> = jsonParcelCreator(serializer())
    }
}
