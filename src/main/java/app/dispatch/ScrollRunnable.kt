package app.dispatch

import app.listeners.OrdersAdapter
import app.search.BrowseListFragment
import recycler.ItemType2
import recycler.ItemWrapper

/**
 * Work posted to the main thread, by kind: 7 adds the loading row at the end of the order list, 23 loads the
 * browse list's next page.
 */
class ScrollRunnable(private val target: Any, private val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            7 -> {
                val adapter = target as OrdersAdapter
                val items = adapter.items ?: return
                items.add(ItemWrapper(null, ItemType2.LOADING_ITEM))
                adapter.notifyItemInserted(items.size - 1)
            }
            23 -> (target as BrowseListFragment).loadNextPage()
            else -> throw IllegalArgumentException("ScrollRunnable has no kind $kind")
        }
    }
}
