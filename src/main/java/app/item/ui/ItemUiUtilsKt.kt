package app.item.ui

import com.app.tgtg.model.remote.item.PickupInterval
import com.app.tgtg.model.remote.item.StoreInformation
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.item.response.ItemState
import com.app.tgtg.model.remote.item.Picture
import app.item.ui.getItemState

/** The item helpers under the class name that their callers write (ItemUiUtilsKt.store(item), ...). */
object ItemUiUtilsKt {
    /** The item's store, or an empty one. */
    @JvmStatic
    fun store(item: BasicItem): StoreInformation = item.getOrCreateStoreInformation()

    /** The item's logo, or its store's when the item has none. */
    @JvmStatic
    fun logoPicture(item: BasicItem): Picture = item.information.logoPicture_ ?: store(item).logoPicture

    @JvmStatic
    fun pickupInterval(item: BasicItem): PickupInterval = item.getOrCreatePickupInterval()

    @JvmStatic
    fun getOrCreatePickupInterval(item: BasicItem): PickupInterval = pickupInterval(item)

    @JvmStatic
    fun itemState(item: BasicItem): ItemState = getItemState(item)
}
