package com.app.tgtg.feature.orderview.surprisebag

import android.widget.SeekBar
import androidx.test.core.app.ApplicationProvider
import app.order.data.OrderDataMule
import app.testing.Orders
import app.testing.Screens
import app.testing.viewTexts
import com.app.tgtg.App
import com.app.tgtg.R
import com.app.tgtg.model.remote.OrderId
import com.app.tgtg.model.remote.order.OrderType
import java.time.Instant
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 43: a Surprise Bag order shows, and a swipe to the slider's end collects it within its pick-up window. */
@RunWith(RobolectricTestRunner::class)
class SurpriseBagOrderActivityTest {
    private val app = ApplicationProvider.getApplicationContext<App>()

    private fun open(orderId: String): SurpriseBagOrderActivity {
        val intent = order.OrderScreenLauncher.intent(app, OrderDataMule(orderId = OrderId(orderId), orderType = OrderType.MAGICBAG))
        return Robolectric.buildActivity(SurpriseBagOrderActivity::class.java, intent).setup().get().also { Screens.settle(2000) }
    }

    private fun swipe(activity: SurpriseBagOrderActivity, progress: Int) {
        val content = activity.findViewById<android.view.View>(R.id.order_details)!!.parent as android.view.ViewGroup
        val slider = (0 until content.childCount).map(content::getChildAt).filterIsInstance<SeekBar>().single()
        slider.progress = progress
        shadowOf(slider).onSeekBarChangeListener.onStopTrackingTouch(slider)
        Screens.settle(2000)
    }

    @Test
    fun theOrderShowsAndASwipeToTheEndCollectsIt() {
        val token = Orders.logIn("bag")
        val orderId = Orders.order(token, "3001").getString("order_id")
        val activity = open(orderId)
        assertTrue(Screens.viewTexts(activity).joinToString().let { "Corner Bakery - Camden" in it && "ACTIVE" in it })

        swipe(activity, 80)   // released short of the end: nothing happens
        assertEquals("ACTIVE", Orders.fetch(token, orderId).getString("state"))

        swipe(activity, 100)
        assertEquals("REDEEMED", Orders.fetch(token, orderId).getString("state"))
        assertTrue(Screens.viewTexts(activity).joinToString().contains("REDEEMED"))
    }

    @Test
    fun anOrderIsNotCollectedBeforeItsPickUpWindow() {
        val token = Orders.logIn("bag")
        val later = Instant.now().plusSeconds(3600)
        val window = JSONObject().put("pickup_start", later.toString().take(19) + "Z").put("pickup_end", later.plusSeconds(3600).toString().take(19) + "Z")
        val orderId = Orders.order(token, "3001", window).getString("order_id")
        val activity = open(orderId)

        swipe(activity, 100)

        assertEquals("ACTIVE", Orders.fetch(token, orderId).getString("state"))
        assertTrue(app.getString(R.string.order_collect_outside_window) in Screens.viewTexts(activity))
    }
}
