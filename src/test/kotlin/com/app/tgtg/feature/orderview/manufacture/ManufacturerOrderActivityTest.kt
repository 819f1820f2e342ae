/*
 * Each test logs in a "parcel" user, creates a parcel order through Orders.order (some marked
 * delivered), and opens ManufacturerOrderActivity on it with an ORDER_ID extra. The views are then
 * driven by scrolling and clicking, with helpers that search the window's view tree depth-first
 * for a shown TextView by its exact text, or for the first shown EditText. The order is then
 * fetched back from the backend to check its state or rating.
 */
package com.app.tgtg.feature.orderview.manufacture

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.testing.Orders
import app.testing.Screens
import com.app.tgtg.App
import com.app.tgtg.R
import com.app.tgtg.model.remote.OrderId
import com.app.tgtg.model.remote.order.OrderState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** A parcel order shows its status; a delivered one takes the NPS rating, its score and feedback (the first commit's NPS card), an undelivered one can be cancelled, a delivered one not. */
@RunWith(RobolectricTestRunner::class)
class ManufacturerOrderActivityTest {
    private val app = ApplicationProvider.getApplicationContext<App>()

    private fun open(orderId: String): ManufacturerOrderActivity {
        // The extra is an OrderId object under the key "ORDER_ID", not a plain string.
        val intent = Intent(app, ManufacturerOrderActivity::class.java).putExtra("ORDER_ID", OrderId(orderId))
        return Robolectric.buildActivity(ManufacturerOrderActivity::class.java, intent).setup().get().also { Screens.settle(2000) }
    }

    /**
     * Recursion follows child order, so the first shown match wins. An EditText or Button is also
     * a TextView and can match. Null means no match, which the callers' !! turns into a failure.
     */
    private fun button(view: View, text: String): TextView? = when (view) {
        is TextView -> view.takeIf { it.text == text && it.isShown }
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { button(view.getChildAt(it), text) }
        else -> null
    }

    /**
     * Only the first shown EditText in tree order is returned, so the feedback form is taken to
     * hold one visible field.
     */
    private fun editText(view: View): EditText? = when (view) {
        is EditText -> view.takeIf { it.isShown }
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { editText(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun aDeliveredParcelShowsItsStatusAndTakesTheNpsRating() {
        val token = Orders.logIn("parcel")
        // The extra JSON with delivered true is what makes the order DELIVERED; the cancel test
        // below passes none.
        val orderId = Orders.order(token, "2001", org.json.JSONObject().put("delivered", true)).getString("order_id")
        val activity = open(orderId)
        assertTrue(Screens.texts(activity).containsAll(listOf("Your order", "Snack box", "Parcel shop", "DELIVERED")))

        Screens.scroll(activity, 600f)   // the NPS card is under the order's card
        button(activity.window.decorView, "9")!!.performClick()   // the score, then the feedback form and its submit
        Screens.settle(500)
        // setText fills the field directly rather than through simulated typing.
        editText(activity.window.decorView)!!.setText("Well packed")
        button(activity.window.decorView, app.getString(R.string.survey_submit))!!.performClick()
        Screens.settle(4000)   // the thanks show for two seconds before the survey is sent

        val rated = Orders.fetch(token, orderId)
        // The score and comment are checked on the backend's copy, after the delay noted above.
        assertEquals(true, rated.getBoolean("is_rated"))
        val nps = rated.getJSONObject("rating").getJSONObject("nps")
        assertEquals(9, nps.getInt("score"))
        assertEquals("Well packed", nps.getString("comment"))
    }

    @Test
    fun cancellingAParcelNotYetDeliveredCancelsIt() {
        val token = Orders.logIn("parcel")
        val orderId = Orders.order(token, "2002").getString("order_id")
        val activity = open(orderId)

        Screens.scroll(activity)   // the cancel button is under the order's NPS card
        Screens.click(activity, "Cancel order")
        // The dialog's confirm label is looked up by its raw resource id rather than by an R
        // constant.
        Screens.click(activity, app.getString(2132017381))
        Screens.settle(2000)

        assertEquals("CANCELLED", Orders.fetch(token, orderId).getString("state"))
        assertEquals(null, ShadowToast.getTextOfLatestToast())   // a cancellation taken is no error
        assertEquals(123, shadowOf(activity).resultCode)   // the order history that opened the screen is told
        assertEquals(OrderState.CANCELLED, shadowOf(activity).resultIntent.getSerializableExtra("orderState"))
        // Scrolling back up brings the status text at the top of the screen into view again.
        Screens.scroll(activity, -2000f)
        // The texts are passed as the message, so a failure prints what the screen showed.
        assertTrue(Screens.texts(activity).toString(), "CANCELLED" in Screens.texts(activity))
    }

    @Test
    fun aDeliveredParcelsCancellationIsRefused() {
        val token = Orders.logIn("parcel")
        val orderId = Orders.order(token, "2001", org.json.JSONObject().put("delivered", true)).getString("order_id")
        val activity = open(orderId)

        Screens.scroll(activity)
        Screens.click(activity, "Cancel order")
        Screens.click(activity, app.getString(2132017381))
        Screens.settle(2000)

        // The refusal shows only as a toast, and the backend's state stays DELIVERED.
        assertEquals(app.getString(R.string.order_cancel_refused), ShadowToast.getTextOfLatestToast())
        assertEquals("DELIVERED", Orders.fetch(token, orderId).getString("state"))
    }
}
