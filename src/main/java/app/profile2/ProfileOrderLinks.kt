package app.profile2

import android.app.Activity
import android.content.Intent
import app.order.data.OrderDataMule
import com.app.tgtg.feature.helpdesk.HelpCenterActivity
import com.app.tgtg.feature.tabprofile.impact.orderList.OrderListActivity
import com.app.tgtg.model.remote.OrderId
import com.app.tgtg.model.remote.order.OrderType
import events.DiscoverOrigin
import order.OrderScreenLauncher

/** Where the profile's orders section leads: the order history, help with an order, and an order of the user's. */
fun openOrderHistory(activity: Activity) = activity.startActivity(Intent(activity, OrderListActivity::class.java))

fun openOrderHelp(activity: Activity) = activity.startActivity(Intent(activity, HelpCenterActivity::class.java))

/** The section hands on only the order's id and item, so the order opens on the Surprise Bag order screen. */
@Suppress("UNUSED_PARAMETER")
fun openOrder(activity: Activity, orderId: String, itemId: String?) =
    OrderScreenLauncher.open(activity, OrderDataMule(OrderId(orderId), orderType = OrderType.UNKNOWN, origin = DiscoverOrigin.PROFILE), null)
