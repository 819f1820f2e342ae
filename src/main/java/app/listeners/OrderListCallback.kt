/*
 * Connects the order list screen's swipe-to-refresh and activity results to its OrderListActivity:
 * results go to the activity's static handler, and a refresh reloads orders.
 */
package app.listeners

import androidx.activity.result.ActivityResultCallback
import com.app.tgtg.feature.tabprofile.impact.orderList.OrderListActivity
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener as RefreshListener
import androidx.activity.result.ActivityResult as ActivityOutcome

class OrderListCallback(@JvmField val listActivity: OrderListActivity) : RefreshListener, ActivityResultCallback<ActivityOutcome> {
    override fun onActivityResult(result: ActivityOutcome) {
        OrderListActivity.handleActivityResult(listActivity, result)
    }

    override fun onRefresh() {
        // Shown orders are cleared first so the reload does not add them a second time.
        if (listActivity.adapter.itemCount != 0) {
            listActivity.resetList()
        }
        listActivity.loadOrders()
    }
}
