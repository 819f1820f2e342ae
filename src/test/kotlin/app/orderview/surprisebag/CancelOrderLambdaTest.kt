/*
 * Checks cancelling an order from SurpriseBagOrderActivity against StubBackend. cancel opens the
 * order screen for an order id, taps the cancel button and the dialog's confirm, and lets the
 * screen settle. Every controller it builds goes into screens so the @After step closes them. One
 * test cancels a new order and checks the order's state, the screen's texts, the refund date and a
 * redeem attempt. The other orders with a pick-up window already over and expects the backend to
 * refuse: the order stays active and the refusal message shows.
 */
package app.orderview.surprisebag

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import app.experiment.DateFormatter
import app.network.StubBackend
import app.testing.Orders
import app.testing.Screens
import com.app.tgtg.App
import com.app.tgtg.R
import com.app.tgtg.feature.orderview.surprisebag.SurpriseBagOrderActivity
import com.app.tgtg.model.remote.OrderId
import java.time.Instant
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController

/** The order screen's cancellation (CancelOrderLambda) cancels an order, and a cancelled order can't be collected. */
@RunWith(RobolectricTestRunner::class)
class CancelOrderLambdaTest {
    private val app = ApplicationProvider.getApplicationContext<App>()
    /**
     * Collects each activity built in a test so that close shuts them all after it and none is
     * left open.
     */
    private val screens = mutableListOf<ActivityController<*>>()

    @After
    fun close() = Screens.close(screens)

    private fun cancel(orderId: String): SurpriseBagOrderActivity {
        val intent = Intent(app, SurpriseBagOrderActivity::class.java).putExtra("ORDER_ID", OrderId(orderId))
        val activity = Robolectric.buildActivity(SurpriseBagOrderActivity::class.java, intent).also(screens::add).setup().get()
        // The two-second settles give the order load and the cancellation time to finish before
        // the clicks and checks.
        Screens.settle(2000)
        Screens.click(activity, app.getString(R.string.order_cancel))   // the order's cancel button, then the dialog's
        Screens.click(activity, app.getString(R.string.parcel_order_cancel_confirm))
        Screens.settle(2000)
        return activity
    }

    @Test
    fun aCancelledOrderShowsCancelledAndCanNoLongerBeCollected() {
        val token = Orders.logIn("cancel")
        val orderId = Orders.order(token, "3001").getString("order_id")

        val activity = cancel(orderId)

        assertEquals("CANCELLED", Orders.fetch(token, orderId).getString("state"))
        // The cancelled label is expected in upper case.
        assertTrue(Screens.shows(activity, app.getString(R.string.canceled).uppercase()))
        assertFalse(app.getString(R.string.order_cancel) in Screens.texts(activity))
        // The refund reaches the bank the backend's days after the cancellation, shown as a date.
        assertTrue(Screens.shows(activity, DateFormatter.formatDate(Instant.now().plusSeconds(5 * 86400L).toString())))
        val redeem = StubBackend.post("api/order/v8/$orderId/redeem", JSONObject(), token).second
        assertEquals("NOT_REDEEMABLE", JSONObject(redeem).getString("state"))
    }

    @Test
    fun anOrderWhosePickUpWindowHasPassedIsNotCancelled() {
        val token = Orders.logIn("cancel")
        // The window started two hours ago and ended one hour later, so it closed an hour before
        // the test runs.
        val earlier = Instant.now().minusSeconds(7200)
        // Instant's text can carry fractional seconds; take(19) keeps yyyy-MM-ddTHH:mm:ss, and "Z"
        // is appended.
        val window = JSONObject().put("pickup_start", earlier.toString().take(19) + "Z").put("pickup_end", earlier.plusSeconds(3600).toString().take(19) + "Z")
        val orderId = Orders.order(token, "3001", window).getString("order_id")

        val activity = cancel(orderId)

        assertEquals("ACTIVE", Orders.fetch(token, orderId).getString("state"))
        assertTrue(Screens.shows(activity, app.getString(R.string.order_cancel_refused)))
    }
}
