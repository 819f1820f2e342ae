package com.app.tgtg.feature.orderview.surprisebag

import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import androidx.test.core.app.ApplicationProvider
import app.order.data.OrderDataMule
import app.testing.Orders
import app.testing.Screens
import com.app.tgtg.App
import com.app.tgtg.R
import com.app.tgtg.feature.orderview.OrderSwiper
import com.app.tgtg.feature.rating.RatingActivity
import com.app.tgtg.model.remote.OrderId
import com.app.tgtg.model.remote.order.OrderType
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
import org.robolectric.Shadows.shadowOf

/**
 * A Surprise Bag order shows through the order's own content; its collect button opens the redeem sheet,
 * whose slider swiped to its end collects the order within its pick-up window. The rating starts from here: the collected
 * order offers its rating, and a tap on a star opens the rating with it.
 */
@RunWith(RobolectricTestRunner::class)
class SurpriseBagOrderActivityTest {
    private val app = ApplicationProvider.getApplicationContext<App>()
    private val screens = mutableListOf<ActivityController<*>>()

    @After
    fun close() = Screens.close(screens)

    private fun open(orderId: String): SurpriseBagOrderActivity {
        val intent = order.OrderScreenLauncher.intent(app, OrderDataMule(orderId = OrderId(orderId), orderType = OrderType.MAGICBAG))
        return Robolectric.buildActivity(SurpriseBagOrderActivity::class.java, intent).also(screens::add).setup().get().also { Screens.settle(2000) }
    }

    /** Opens the redeem sheet and swipes its slider to [progress], letting go there. */
    private fun swipe(activity: SurpriseBagOrderActivity, progress: Int) {
        Screens.clickTagged(activity, "collect")
        fun swiper(view: View): OrderSwiper? = view as? OrderSwiper
            ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { swiper(group.getChildAt(it)) } }
        val global = WindowManagerGlobal.getInstance()
        val slider = global.viewRootNames.mapNotNull { global.getRootView(it) }.firstNotNullOf(::swiper)
        slider.progress = progress
        shadowOf(slider).onSeekBarChangeListener.onStopTrackingTouch(slider)
        Screens.settle(2000)
    }

    @Test
    fun theOrderShowsAndASwipeToTheEndCollectsItThenItsRatingOpens() {
        val token = Orders.logIn("bag")
        val orderId = Orders.order(token, "3001").getString("order_id")
        val activity = open(orderId)
        assertTrue(Screens.shows(activity, app.getString(R.string.number_of_items_with_store_name, "1", "Bakery bag")))

        swipe(activity, 80)   // let go short of the end: nothing happens
        assertEquals("ACTIVE", Orders.fetch(token, orderId).getString("state"))

        swipe(activity, 100)
        assertEquals("REDEEMED", Orders.fetch(token, orderId).getString("state"))
        assertTrue(Screens.shows(activity, app.getString(R.string.orders_completed).uppercase()))

        Screens.clickTagged(activity, "star4")
        Screens.settle(1000)
        val rating = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(RatingActivity::class.java.name, rating.component!!.className)
        assertEquals(4, rating.getIntExtra("RATING", 0))

        // The rating sent, its screen's answer shows the order rated: it asks for no rating again.
        val rater = Robolectric.buildActivity(RatingActivity::class.java, rating).also(screens::add).setup().get()
        Screens.settle(1000)
        Screens.click(rater, app.getString(R.string.rating_send))
        Screens.settle(2000)
        shadowOf(activity).receiveResult(rating, shadowOf(rater).resultCode, shadowOf(rater).resultIntent)
        Screens.settle(1000)
        assertTrue(Screens.shows(activity, "1 x Bakery bag"))
        assertFalse(app.getString(R.string.order_rate_prompt, "Bakery bag") in Screens.texts(activity))
        assertEquals(128, shadowOf(activity).resultCode)   // the order's rating, for the screen that opened it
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
        assertTrue(Screens.shows(activity, app.getString(R.string.order_collect_outside_window)))
    }
}
