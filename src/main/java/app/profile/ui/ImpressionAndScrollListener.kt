/*
 * Saves and restores the horizontal scroll offset of ImpressionViewHolder rows and cancels their
 * pending impression jobs, with the behaviour chosen by variant. For variant 0 the fragment is
 * cast to DetailScreen, and its scrollPositions list of title and offset pairs is the shared
 * state: b stores a row's current offset under the row's title text, and c reads that offset back
 * and scrolls by it after layout. A row therefore only gets a nonzero offset in c once b has run
 * for its title. For any other variant, c does nothing and b only cancels the job of a
 * DiscoverListItem.
 */
package app.profile.ui

import android.view.View
import androidx.core.view.doOnLayout
import androidx.recyclerview.widget.o0_2
import app.discover3.ImpressionViewHolder
import com.app.tgtg.model.remote.item.response.Item
import discoverlist.DiscoverListItem
import discover.rows.BucketType
import vi.b_2

class ImpressionAndScrollListener(
        private val fragment: b_2,
        val variant: Int,
) : o0_2 {
    /**
     * A title with no saved pair scrolls by 0, so a row never saved stays at its start. If the
     * fragment is not a DetailScreen, the cast throws ClassCastException.
     */
    override fun c(view: View) {
        when (variant) {
            0 -> {
                (fragment as DetailScreen).let { profileFragment ->
                    if (view is ImpressionViewHolder) {
                        val title = view.binding.tvTitle.text.toString()
                        val scroll =
                                if (profileFragment.scrollPositions.any { it.first == title }) {
                                    profileFragment.scrollPositions
                                            .first { it.first == title }
                                            .second
                                } else {
                                    0
                                }
                        // Restore the saved horizontal offset once the list is laid out
                        view.binding.itemList.doOnLayout { it.scrollBy(scroll, 0) }
                    }
                }
            }
            else -> {}
        }
    }

    override fun b(view: View) {
        when (variant) {
            0 -> {
                (fragment as DetailScreen).let { profileFragment ->
                    if (view is ImpressionViewHolder) {
                        // Each Item in the row has its impression job cancelled under the key
                        // itemId plus BucketType.DISCOVER, and mapNotNull skips entries that are
                        // not Items.
                        view.itemsHolder.items.mapNotNull { it as? Item }.forEach { item ->
                            view.impressionHelper.removeImpressionJob(
                                    item.information.itemId + BucketType.DISCOVER
                            )
                        }
                        val title = view.binding.tvTitle.text.toString()
                        // The offset is in pixels and is the same value that c later passes to
                        // scrollBy.
                        val scrollPx = view.binding.itemList.computeHorizontalScrollOffset()
                        val scrollPair =
                                if (profileFragment.scrollPositions.any { it.first == title }) {
                                    profileFragment.scrollPositions
                                            .first { it.first == title }
                                            .copy(second = scrollPx)
                                } else {
                                    Pair(title, scrollPx)
                                }
                        // The first pair with this title is removed and the new pair is appended
                        // at the end; for example, [(A,10),(B,5)] with B saved at 40 becomes
                        // [(A,10),(B,40)].
                        val index =
                                profileFragment.scrollPositions.indexOfFirst { it.first == title }
                        if (index != -1) {
                            profileFragment.scrollPositions.removeAt(index)
                        }
                        profileFragment.scrollPositions.add(scrollPair)
                    }
                }
            }
            else -> {
                // A null or non-Item item, or a null itemId, skips the cancel. Here the fragment
                // must be an ImpressionViewHolder, or the cast throws.
                if (view is DiscoverListItem) {
                    (view.item as? Item)?.let { item ->
                        item.information?.itemId?.let { itemId ->
                            (fragment as ImpressionViewHolder).impressionHelper
                                    .removeImpressionJob(itemId + BucketType.DISCOVER)
                        }
                    }
                }
            }
        }
    }
}
