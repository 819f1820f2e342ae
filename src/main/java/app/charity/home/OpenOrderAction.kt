package app.charity.home

import android.app.Activity
import app.order.data.OrderDataMule
import com.app.tgtg.model.remote.order.Order
import events.DiscoverOrigin
import order.OrderScreenLauncher

/**
 * A tap on an order card of the order history: the order's own screen opens (for a charity's order, the charity
 * order's), by [kind] 0 from a period's orders, 1 from a month's.
 */
class OpenOrderAction(
    private val activity: Activity,
    private val order: Order,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() = OrderScreenLauncher.open(activity,
        OrderDataMule(order.orderId, order.invitationId, order.orderType, origin = DiscoverOrigin.ORDER_LIST), null)
}
