@file:JvmName("ItemUiUtils")

package app.item.ui

import com.app.tgtg.model.remote.item.PickupInterval
import com.app.tgtg.model.remote.item.StoreInformation
import com.app.tgtg.model.remote.item.response.BasicItem

/**
 * The item's store, or an empty one when the server sent none.
 */
fun BasicItem.getOrCreateStoreInformation(): StoreInformation = store_ ?: StoreInformation()

/**
 * Sets whether the item is a favourite, as the screens that show it read it.
 */
fun BasicItem.setFavoriteAndNotify(favorite: Boolean) {
    this.favorite = favorite
}

/**
 * The item's pickup window, or an empty one when the server sent none.
 */
fun BasicItem.getOrCreatePickupInterval(): PickupInterval = pickupInterval_ ?: PickupInterval()

/**
 * The name of the item's type, as tracking reports it.
 */
fun getItemTypeName(item: BasicItem?): String? = item?.itemType?.name
