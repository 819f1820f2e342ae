package com.app.tgtg.model.remote.item.response

import android.os.Parcelable
import com.app.tgtg.model.remote.item.BasicItemInformation
import com.app.tgtg.model.remote.item.Ingredients
import com.app.tgtg.model.remote.item.ItemCardType
import com.app.tgtg.model.remote.item.ItemTagInfo
import com.app.tgtg.model.remote.item.PickupInterval
import com.app.tgtg.model.remote.item.PickupLocation
import com.app.tgtg.model.remote.item.StoreInformation
import kotlinx.serialization.Serializable

/**
 * An item as lists and screens show it. The JSON "type" picks the kind: Item, SeltaRiaItem and the
 * others below.
 */
@Serializable
sealed class BasicItem : Parcelable {
    abstract val displayName: String
    abstract val distance: Double
    abstract val information: BasicItemInformation
    abstract val itemsAvailable: Int
    abstract val itemIsNew: Boolean
    abstract val pickupInterval_: PickupInterval?
    abstract val pickupLocation: PickupLocation
    abstract val purchaseEnd: String?
    abstract val soldOutAt: String?
    abstract var store_: StoreInformation?
    abstract var favorite: Boolean
    abstract var subscribedForNotification: Boolean
    abstract val sharingUrl: String?
    abstract val userPurchaseLimit: Int
    abstract val nextSalesWindowPurchaseStart: String?
    abstract val itemType: ItemType
    abstract val itemTags: List<ItemTagInfo>?
    abstract val matchesFilters: Boolean?
    abstract val itemCardType: ItemCardType?
    abstract val ingredients: Ingredients?

    /**
     * Whether o shows the same as this item in a list, so that its row need not be drawn again.
     */
    open fun displayedParametersAreEqual(o: Any): Boolean =
        o is BasicItem && distance.compareTo(o.distance) == 0 && itemsAvailable == o.itemsAvailable &&
            information.displayedParametersAreEqual(o.information) && itemIsNew == o.itemIsNew &&
            pickupInterval_ == o.pickupInterval_ && soldOutAt == o.soldOutAt && displayName == o.displayName

    /** The item's store, where the item carries one. */
    val storeInformation: StoreInformation? get() = store_
}
