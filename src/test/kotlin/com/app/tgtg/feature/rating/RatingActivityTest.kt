/*
 * Drives the rating screen end to end against the stub backend. A user logs in, orders item 3001
 * and redeems it, and the order is read back through the app's order repository so the screen gets
 * the Order the app itself would build. The screen starts with that order and a RATING extra of 3.
 * The test taps five stars in the first row, types a comment and sends, then reads the order from
 * the backend to check the stored rating and comment.
 */
package com.app.tgtg.feature.rating

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import app.network.StubBackend
import app.tasks.OrderRepository
import app.testing.Orders
import app.testing.Screens
import com.app.tgtg.App
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** A collected order is rated with stars and a comment, and the rating reaches the backend with both. */
@RunWith(RobolectricTestRunner::class)
class RatingActivityTest {
    private val app = ApplicationProvider.getApplicationContext<App>()

    @Test
    fun theStarsGivenAreSentAndTheScreenCloses() {
        val token = Orders.logIn("rating")
        val orderId = Orders.order(token, "3001").getString("order_id")
        StubBackend.post("api/order/v8/$orderId/redeem", JSONObject(), token)
        // The order is fetched only after the redeem call, so the Order passed to the screen
        // reflects the redeemed state. getOrThrow fails the test at once if the fetch fails.
        val order = runBlocking { (app.component.orderRepositoryProvider.get() as OrderRepository).fetchOrder(orderId).getOrThrow() }

        val intent = Intent(app, RatingActivity::class.java).putExtra("ORDER", order).putExtra("RATING", 3)
        val activity = Robolectric.buildActivity(RatingActivity::class.java, intent).setup().get()
        Screens.settle(1000)
        Screens.click(activity, "5")   // the first row: the overall rating
        Screens.type(activity, app.getString(com.app.tgtg.R.string.rating_comment_hint), "Fresh bread")
        Screens.click(activity, app.getString(com.app.tgtg.R.string.rating_send))
        // This settle gives the send time to reach the stub backend and the screen time to finish
        // before the checks run.
        Screens.settle(2000)

        assertTrue(activity.isFinishing)
        val rated = Orders.fetch(token, orderId)
        assertEquals(true, rated.getBoolean("is_rated"))
        // The tap on 5 replaces the RATING extra of 3, so 5 rather than 3 is the expected overall
        // rating.
        assertEquals(5, rated.getInt("overall_rating"))
        assertEquals("Fresh bread", rated.getJSONObject("rating").getJSONObject("overall").getString("comment"))
    }
}
