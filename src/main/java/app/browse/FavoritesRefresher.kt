/*
 * Suspend block with two cases. Index 0 turns search on. Any other index sets the favourite flag
 * of each item in the browse-list tab to whether the favourite store currently contains that
 * item's id.
 */
package app.browse

import app.search.BrowseListFragment
import com.app.tgtg.model.remote.item.response.BasicItem
import kotlinx.coroutines.CoroutineScope

class FavoritesRefresher(
    private val caseIndex: Int,
    private val fragment: BrowseFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (caseIndex) {
            0 -> fragment.setSearchActive(true)
            else -> {
                // Nothing happens until the pager adapter has a page at position 0.
                if (fragment.viewPagerAdapter.getFragmentAt(0) != null) {
                    // The list tab is taken from position 1 when page 0 is some other kind of
                    // fragment; the hard cast throws if that page is not a BrowseListFragment
                    // either.
                    val fragment1 = fragment.viewPagerAdapter.getFragmentAt(
                        if (fragment.viewPagerAdapter.getFragmentAt(0) !is BrowseListFragment) 1 else 0,
                    ) as BrowseListFragment
                    // Reads one snapshot of the flow's value instead of collecting it, so later
                    // changes need another resume to show.
                    val list = fragment.analyticsTracker.favoriteStoreRepository.flow.value

                    // Sync each list item's favourite flag with the current favourites
                    val listAdapter = fragment1.listAdapter
                    listAdapter.items?.forEachIndexed { index, entry ->
                        val item = entry.data as BasicItem?
                        val itemInList = item?.information?.itemId
                        val existInViewModel = list.contains(itemInList)
                        // Only rows whose flag differs, or whose entry is null, are redrawn, so
                        // unchanged rows are not rebound.
                        if (item == null || item.favorite != existInViewModel) {
                            item?.favorite = existInViewModel
                            listAdapter.notifyItemChanged(index)
                        }
                    }
                }
            }
        }
    }
}
