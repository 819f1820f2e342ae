/*
 * Works as a no-argument callback that branches on kind each time it runs: kind 0 restarts order
 * loading, and every other kind builds an AlertBuilder that opens the Discover tab with the back
 * stack cleared.
 */
package app.listeners

import app.experiment.AlertBuilder
import app.experiment.BottomNavItem
import com.app.tgtg.feature.tabprofile.impact.orderList.OrderListActivity

/**
 * Click action for the order list screen. [kind] 0 reloads the orders; any other value opens the Discover tab.
 */
class OrderListAction(private val activity: OrderListActivity, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                // Rows are cleared only when some exist, so an empty list goes straight to
                // loading.
                if (activity.adapter.itemCount != 0) {
                    activity.resetList()
                }
                activity.loadOrders()
            }
            1 -> {
                val builder = AlertBuilder(activity)
                builder.setTab(BottomNavItem.DISCOVER)
                builder.clearBackStack = true
                builder.start()
            }
            else -> {
                val builder = AlertBuilder(activity)
                builder.setTab(BottomNavItem.DISCOVER)
                builder.clearBackStack = true
                builder.start()
            }
        }
    }
}
