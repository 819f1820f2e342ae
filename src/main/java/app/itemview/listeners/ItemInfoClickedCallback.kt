package app.itemview.listeners

import com.app.tgtg.model.remote.item.response.BasicItem

/** Told when the user asks for an item's details (its allergens and ingredients) on the item view. */
interface ItemInfoClickedCallback {
    fun onItemInfoClicked(item: BasicItem)
}
