/*
 * Turns an item click into a call to the fragment's openItemDetails. The kind given at
 * construction picks the flags: kinds 0 and 1 report the list screen as origin, and 2 or any other
 * value report the map screen.
 */
package app.browse.map

import com.app.tgtg.model.remote.ItemId
import events.DiscoverOrigin

class ItemClickHandler(
    private val fragment: BrowseMapFragment,
    private val kind: Int,
) : Function1<ItemId, Unit> {

    /**
     * Kinds 0 and 2 pass isSurprise as false, while 1 and any other value pass true.
     */
    override fun invoke(id: ItemId) = when (kind) {
        0 -> fragment.openItemDetails(
            itemId = id.value,
            isSurprise = false,
            origin = DiscoverOrigin.SCREEN_BROWSE_LIST,
        )

        1 -> fragment.openItemDetails(
            itemId = id.value,
            isSurprise = true,
            origin = DiscoverOrigin.SCREEN_BROWSE_LIST,
        )

        2 -> fragment.openItemDetails(
            itemId = id.value,
            isSurprise = false,
            origin = DiscoverOrigin.SCREEN_BROWSE_MAP,
        )

        else -> fragment.openItemDetails(
            itemId = id.value,
            isSurprise = true,
            origin = DiscoverOrigin.SCREEN_BROWSE_MAP,
        )
    }
}
