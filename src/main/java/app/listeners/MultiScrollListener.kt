/*
 * Casts the stored target to the screen type that kind selects and reacts to each scroll: it pages
 * in more orders near the list end, notifies the flash-sales list, tracks nearby-store
 * impressions, or tracks basket impressions and syncs the highlighted navigation category. A kind
 * with no branch throws IllegalArgumentException on the first scroll, and a target of the wrong
 * type fails at its cast.
 */
package app.listeners

import androidx.recyclerview.widget.LinearLayoutManager
import app.delivery.feed.BasketFragment
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.feature.flashsales.list.FlashSalesListActivity
import com.app.tgtg.feature.itemview.legacy.modules.NearbyStoresModuleView
import com.app.tgtg.feature.tabprofile.impact.orderList.OrderListActivity

/**
 * Scroll listener shared by several screens; [kind] selects how [target] reacts.
 * Most cases only react once the scroll delta exceeds 10 pixels in either direction.
 */
class MultiScrollListener(private val target: Any, private val kind: Int) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        when (kind) {
            0 -> {
                val self = target as OrderListActivity
                val visibleItemCount = self.layoutManager.childCount
                val totalItemCount = self.layoutManager.itemCount
                // The first visible position is -1 when no row is visible, which the
                // pastVisiblesItems >= 0 check below rules out.
                val pastVisiblesItems = (self.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()

                // Loads the next page only while idle, with more orders available and the visible
                // rows reaching the end, e.g. 5 visible starting at position 15 gives 20 >= 20
                // total.
                if (!self.viewModel.isLoading && (self.viewModel.hasMoreOrders && visibleItemCount + pastVisiblesItems >= totalItemCount) && pastVisiblesItems >= 0) {
                    if (!self.viewModel.isLoading) {
                        self.loadOrders()
                    }
                }
            }

            1 -> {
                val self = target as FlashSalesListActivity
                if (dy < -10 || dy > 10) {
                    self.onListScrolled()
                }
            }

            3 -> {
                val self = target as NearbyStoresModuleView
                // initImpression lets the first callback track impressions whatever the distance
                // and is then cleared, so later calls need a horizontal dx beyond 10 pixels.
                if (self.initImpression || dx > 10 || dx < -10) {
                    self.initImpression = false
                    self.trackImpressions()
                }
            }

            4 -> {
                val self = target as BasketFragment
                if (dy < -10 || dy > 10) {
                    self.deliveryFeedImpressionHandler.trackImpressions(self.basketAdapter?.items)
                    val navigationAdapter = self.navigationAdapter
                    if (navigationAdapter != null && navigationAdapter.initialized) {
                        val basketAdapter = self.basketAdapter
                        if (basketAdapter != null) {
                            val firstPosition = (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                            val lastPosition = (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                            // The visible range plus the direction, dy > 0 for scrolling toward
                            // later rows, picks the category key to highlight.
                            val navigationKey = basketAdapter.findNavigationKey(firstPosition, lastPosition, dy > 0)
                            navigationAdapter.selectCategory(navigationKey)
                        }
                    }
                }
            }

            else -> throw IllegalArgumentException("MultiScrollListener has no kind $kind")
        }
    }
}
