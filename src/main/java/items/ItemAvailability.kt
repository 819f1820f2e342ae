package items

import com.app.tgtg.model.remote.item.response.BasicItem

/**
 * Whether the item has bags left to buy now.
 */
val BasicItem.isAvailableForPurchase: Boolean
    get() = itemsAvailable > 0
