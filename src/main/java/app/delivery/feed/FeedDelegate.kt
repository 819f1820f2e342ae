package app.delivery.feed

import com.app.tgtg.model.remote.item.response.BaseItemMnuV2

/** Where the parcel feed's rows send a tap on an item (BasketFragment): it opens the item's page. */
interface FeedDelegate {
    fun onItemClicked(item: BaseItemMnuV2)
}
