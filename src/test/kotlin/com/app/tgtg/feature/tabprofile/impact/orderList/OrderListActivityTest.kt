/*
 * Exercises the order history screen against the stub backend. Tests log in and place orders for
 * item 3001 before the screen is built. The list is checked first through its texts and header.
 * Then the first order row found in the view tree is tapped, which must start the order screen for
 * a result. Results fed back through the Robolectric shadow must then update that row's stars or
 * status icon. The last test starts the backend with no one logged in to cover the error state.
 */
package com.app.tgtg.feature.tabprofile.impact.orderList

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.test.core.app.ApplicationProvider
import app.listeners.OrderItemView
import app.network.StubBackend
import app.testing.Orders
import app.testing.Screens
import app.testing.viewTexts
import com.app.tgtg.App
import com.app.tgtg.R
import com.app.tgtg.feature.orderview.surprisebag.SurpriseBagOrderActivity
import com.app.tgtg.model.remote.OrderId
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The order history lists the user's orders by month, with the Surprise Bags that they saved. */
@RunWith(RobolectricTestRunner::class)
class OrderListActivityTest {
    private val app = ApplicationProvider.getApplicationContext<App>()
    /**
     * Returns the first OrderItemView in a depth-first walk, or null when no row is laid out yet.
     * The tests treat it as the first row shown.
     */
    private fun row(view: View): OrderItemView? = view as? OrderItemView
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { row(group.getChildAt(it)) } }

    @Test
    fun theUsersOrdersShowByMonthWithTheBagsSaved() {
        val token = Orders.logIn("history")
        Orders.order(token, "3001")
        // The second order asks for quantity 2. Together, the two orders are expected to make 3
        // bags, which is the count the header's second text and the "3 Surprise Bags" line both
        // show.
        Orders.order(token, "3001", org.json.JSONObject().put("quantity", 2))

        val activity = Robolectric.buildActivity(OrderListActivity::class.java).setup().get()
        // The longer settle lets the list finish loading before any view is read.
        Screens.settle(3000)

        val texts = Screens.viewTexts(activity)
        // There is one row per order, and both rows are named after the same store.
        assertEquals(2, texts.count { it == "Corner Bakery - Camden" })
        assertTrue(texts.toString(), "3 Surprise Bags" in texts)
        assertEquals("3", activity.binding.header.secondText.text.toString())
    }

    /** A tap opens the order's screen (a shared order's too); the rating given there comes back to the order's row, whose stars show it. */
    @Test
    fun anOrderRatedOnItsScreenShowsItsStarsInTheList() {
        val token = Orders.logIn("history")
        val orderId = Orders.order(token, "3001").getString("order_id")
        StubBackend.post("api/invitation/v1/order/$orderId", JSONObject(), token)   // shared with a friend
        StubBackend.post("api/order/v8/$orderId/redeem", JSONObject(), token)
        val activity = Robolectric.buildActivity(OrderListActivity::class.java).setup().get()
        Screens.settle(3000)

        // Clicks the first row's card view.
        row(activity.window.decorView)!!.binding.cardView.performClick()
        // nextStartedActivityForResult keeps the intent that was started for a result, and that
        // intent is handed back to receiveResult below.
        val opened = shadowOf(activity).nextStartedActivityForResult
        assertEquals(SurpriseBagOrderActivity::class.java.name, opened.intent.component!!.className)
        assertEquals(OrderId(orderId), opened.intent.getParcelableExtra<OrderId>("ORDER_ID"))   // the order that the screen loads

        // The order's screen answers as it does once the order is rated (SurpriseBagResultListener).
        val answer = Intent().putExtra("ORDER_ID", OrderId(orderId)).putExtra("ORDER_RATING", 4)
        // 128 is passed as the result code. The answer carries the same order id and a rating of
        // 4.
        shadowOf(activity).receiveResult(opened.intent, 128, answer)
        Screens.settle(1000)
        // The five star icons are listed in the order the assertion expects. With a rating of 4,
        // the first four must be the on star and the fifth must not.
        val stars = row(activity.window.decorView)!!.binding.run { listOf(iconC, iconE, iconD, iconB, iconA) }
        // createdFromResId tells which drawable resource each icon was set from, so no bitmaps are
        // compared.
        assertEquals(listOf(true, true, true, true, false), stars.map { shadowOf(it.drawable).createdFromResId == R.drawable.ic_star_on })
    }

    /** An order cancelled on the screen that the list opened shows cancelled in the list (the screen's result 123). */
    @Test
    fun anOrderCancelledOnItsScreenShowsCancelledInTheList() {
        val token = Orders.logIn("history")
        Orders.order(token, "3001")
        val activity = Robolectric.buildActivity(OrderListActivity::class.java).setup().get()
        Screens.settle(3000)
        row(activity.window.decorView)!!.binding.cardView.performClick()
        val opened = shadowOf(activity).nextStartedActivityForResult
        // The controller is kept so the order screen can be closed later through Screens.close.
        val controller = Robolectric.buildActivity(SurpriseBagOrderActivity::class.java, opened.intent)
        val order = controller.setup().get()
        Screens.settle(2000)
        Screens.click(order, app.getString(R.string.order_cancel))
        Screens.click(order, app.getString(R.string.parcel_order_cancel_confirm))
        Screens.settle(2000)
        // The order screen's own result code and data are handed back to the list, as the system
        // would do on return.
        shadowOf(activity).receiveResult(opened.intent, shadowOf(order).resultCode, shadowOf(order).resultIntent)
        Screens.close(mutableListOf(controller))
        Screens.settle(1000)

        val status = row(activity.window.decorView)!!.binding.orderStatus
        assertEquals(R.drawable.ic_order_cancelled, shadowOf(status.drawable).createdFromResId)
    }

    @Test
    fun aFailedLoadShowsTheErrorInsteadOfTheList() {
        StubBackend.start()   // no one logged in: the backend refuses the list

        val activity = Robolectric.buildActivity(OrderListActivity::class.java).setup().get()
        Screens.settle(3000)

        // The error view replaces the list: it is visible while the recycler view is gone.
        assertEquals(View.VISIBLE, activity.binding.errorView.visibility)
        assertEquals(View.GONE, activity.binding.recyclerView.visibility)
    }
}
