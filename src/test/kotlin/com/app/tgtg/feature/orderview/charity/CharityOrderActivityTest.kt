/*
 * Each test logs a charity in, seeds one order for it in the stub backend through
 * stub/charityOrders (keyed by charity_id, with an item in one test), then opens
 * CharityOrderActivity with the same launcher intent the order blob uses. Assertions read the
 * screen's texts and the activity it starts next. Each test uses its own e-mail, charity id and
 * order id, so their seeded orders stay separate. The collect test also reads the order back from
 * the backend with the access token that logIn returns.
 */
package com.app.tgtg.feature.orderview.charity

import androidx.test.core.app.ApplicationProvider
import app.network.StubBackend
import app.order.data.OrderDataMule
import app.testing.Charities
import app.testing.Screens
import com.app.tgtg.App
import com.app.tgtg.feature.charity.ui.help.CharityContactUsActivity
import com.app.tgtg.model.remote.OrderId
import com.app.tgtg.model.remote.order.OrderType
import events.DiscoverOrigin
import order.OrderScreenLauncher
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A charity order, as a store gave it to the charity, is shown and cancelled, after which it is no longer to collect. */
@RunWith(RobolectricTestRunner::class)
class CharityOrderActivityTest {
    private val app = ApplicationProvider.getApplicationContext<App>()

    /** The charity order's screen as the order blob opens it (OrderScreenLauncher), settled. */
    private fun openOrder(id: String): CharityOrderActivity {
        // The order is named only by its id and type, so the screen must load its details from the
        // stub backend; the settle after setup lets that load finish before any text is read.
        val intent = OrderScreenLauncher.intent(app,
            OrderDataMule(OrderId(id), null, OrderType.CHARITY, origin = DiscoverOrigin.ORDER_BLOB))
        return Robolectric.buildActivity(CharityOrderActivity::class.java, intent).setup().get().also { Screens.settle() }
    }

    @Test
    fun viewCancelAndGetHelp() {
        // The same id is given as charity_id when the order is seeded below, so the seeded order
        // is this logged-in charity's.
        Charities.logIn(app, "orders@example.org", "33333333")
        // is_support_available is set only in this test's order, and this is the only test that
        // clicks Get help.
        val order = JSONObject("""{"order_id": "co-1", "state": "ACTIVE", "order_type": "CHARITY", "store_id": "1001",
            "store_name": "Corner Bakery", "item_name": "Bread", "time_of_purchase": "2026-12-16T08:00:00Z", "quantity": 2,
            "is_support_available": true, "total_price": {"code": "GBP", "decimals": 2, "minor_units": 0}}""")
        StubBackend.post("stub/charityOrders", JSONObject().put("charity_id", "33333333").put("order", order))
        val activity = openOrder("co-1")
        // "2 × Bread" is the quantity 2 and the item_name joined, and "Collect" shows while the
        // state is ACTIVE.
        assertTrue(Screens.texts(activity).containsAll(listOf("Corner Bakery", "2 × Bread", "Collect")))

        // Help is the charity's contact form about this order.
        Screens.click(activity, "Get help")
        // nextStartedActivity holds the intent the click started, so this must run before any
        // later click starts another screen.
        val help = shadowOf(activity).nextStartedActivity
        // Comparing two pairs checks the started class and its ORDER_ID extra in one assertion.
        assertEquals(CharityContactUsActivity::class.java.name to "co-1", help.component!!.className to help.getStringExtra("ORDER_ID"))

        // This first click only opens the confirmation dialog, which carries the same label.
        Screens.click(activity, "Cancel order")
        Screens.click(activity, "Cancel order") // the dialog's confirmation
        Screens.settle()
        val texts = Screens.texts(activity)
        assertTrue("This order was cancelled." in texts)
        // Once cancelled, the order must offer neither the cancel action nor collection.
        assertFalse("Cancel order" in texts)
        assertFalse("Collect" in texts)
    }

    /** Collect marks the charity's order collected at the backend, and the order offers it no more. */
    @Test
    fun collectMarksTheOrderCollected() {
        // The access token that logIn returns is kept to query the backend at the end.
        val access = Charities.logIn(app, "collect@example.org", "66666666")
        val order = JSONObject("""{"order_id": "co-3", "state": "ACTIVE", "order_type": "CHARITY", "store_id": "1001",
            "store_name": "Corner Bakery", "item_name": "Bread", "time_of_purchase": "2026-12-16T08:00:00Z", "quantity": 1,
            "total_price": {"code": "GBP", "decimals": 2, "minor_units": 0}}""")
        StubBackend.post("stub/charityOrders", JSONObject().put("charity_id", "66666666").put("order", order))
        val activity = openOrder("co-3")
        Screens.click(activity, "Collect")
        Screens.settle()
        assertFalse("Collect" in Screens.texts(activity))
        // The second element of the pair from StubBackend.post is the response body, which is
        // parsed here to read the order as the backend now holds it.
        val kept = JSONObject(StubBackend.post("api/charity/v1/orders/co-3", JSONObject(), access).second)
        assertEquals("REDEEMED", kept.getJSONObject("order").getString("state"))
    }

    /** The order's item opens the charity item page, with the item as the store gave it: its store and products. */
    @Test
    fun itemOpensItsPage() {
        Charities.logIn(app, "items@example.org", "44444444")
        // item_id ci-2 ties this order to the item seeded below under the same id.
        val order = JSONObject("""{"order_id": "co-2", "state": "ACTIVE", "order_type": "CHARITY", "store_id": "1001",
            "item_id": "ci-2", "store_name": "Corner Bakery", "item_name": "Bread", "time_of_purchase": "2026-12-16T08:00:00Z", "quantity": 2,
            "total_price": {"code": "GBP", "decimals": 2, "minor_units": 0}}""")
        val item = JSONObject("""{"item": {"item_id": "ci-2", "item_price": {"code": "GBP", "decimals": 2, "minor_units": 0},
            "name": "Bakery surplus", "products": [{"name": "Rolls", "quantity": 6}]},
            "store": {"store_id": "1001", "store_name": "Corner Bakery", "branch": "High Street"}}""")
        StubBackend.post("stub/charityOrders", JSONObject().put("charity_id", "44444444").put("order", order).put("item", item))
        val activity = openOrder("co-2")

        Screens.click(activity, "2 × Bread")
        Screens.settle()
        // "Corner Bakery - High Street" joins store_name and branch, and "6 × Rolls" joins a
        // product's quantity and name.
        assertTrue(Screens.texts(activity).containsAll(listOf("Corner Bakery - High Street",
            "Food that a store gives to your charity", "Bakery surplus", "6 × Rolls")))
    }
}
