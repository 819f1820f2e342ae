/*
 * Bundles one feed item with its basket manager, list position, enabled flag and feed callbacks,
 * with no behaviour of its own.
 */
package app.list

import com.app.tgtg.model.local.BasketManager
import com.app.tgtg.model.remote.item.response.ItemMnuV2
import app.delivery.feed.FeedDelegate
import app.ui.binding.ComposeBinding

class ItemState2(
    val item: ItemMnuV2,
    val basketManager: BasketManager,
    val position: Int,
    val isEnabled: Boolean,
    itemBinding: ComposeBinding,
    val callbacks: FeedDelegate
) {
}
