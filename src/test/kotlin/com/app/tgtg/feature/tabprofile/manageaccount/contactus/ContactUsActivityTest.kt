/*
 * Tests the contact screen for a support message about an order, against the stub backend, whose
 * support outbox is read after each send. Orders for item 3001 are placed and fetched back into
 * Order objects. The screen is mostly reached as a user would reach it, through the help centre's
 * order question and "Need more help?", and once directly with an ORDER_ID extra. The tests check
 * the mail's subject, body and pictures, then what follows the send. A paid order leads to the
 * refund screen. A cancelled one gives a toast and result 1001 with nothing started. Another
 * user's order gives an error toast with no mail and no finish.
 */
package com.app.tgtg.feature.tabprofile.manageaccount.contactus

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import app.helpdesk.HelpDeskObject
import app.helpdesk.HelpTopic
import app.network.StubBackend
import app.tasks.OrderRepository
import app.testing.Orders
import app.testing.Screens
import app.testing.viewTexts
import com.app.tgtg.App
import com.app.tgtg.R
import com.app.tgtg.feature.helpdesk.HelpCenterActivity
import com.app.tgtg.feature.tabprofile.manageaccount.contactus.autorefund.AutoRefundActivity
import com.app.tgtg.model.remote.OrderId
import com.app.tgtg.model.remote.order.Order
import com.app.tgtg.model.remote.support.RefundType
import com.app.tgtg.model.remote.support.response.ConsumerSupportResponse
import D5.HelpDeskConstants
import D5.orderQuestion
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.URL

/** From an order's help, the user writes to support about the order; support's answer leads on. */
@RunWith(RobolectricTestRunner::class)
class ContactUsActivityTest {
    private val app = ApplicationProvider.getApplicationContext<App>()

    /**
     * Places an order, where extra adds fields to the request, and reads it through the app's
     * order repository so the screen gets the Order the app would build. getOrThrow fails the test
     * if the fetch fails.
     */
    private fun order(token: String, extra: org.json.JSONObject = org.json.JSONObject()): Order = runBlocking {
        val id = Orders.order(token, "3001", extra).getString("order_id")
        (app.component.orderRepositoryProvider.get() as OrderRepository).fetchOrder(id).getOrThrow()
    }

    /** The order's help as its screen opens it, on to the question's answer and its "Need more help?". */
    private fun contactUsFromHelp(order: Order): ContactUsActivity {
        // The help object carries one question, built from HelpDeskConstants, together with the
        // order itself.
        val help = HelpDeskObject(R.string.help_center_order_title, HelpTopic.ORDER,
            arrayListOf(HelpDeskConstants(app.component.userRepositoryProvider.get() as app.discover.UserRepository).orderQuestion()), order)
        val center = Robolectric.buildActivity(HelpCenterActivity::class.java,
            Intent(app, HelpCenterActivity::class.java).putExtra("helpcenter", help)).setup().get()
        Screens.settle()
        // Both clicks go by visible text, so a change to either string breaks the path to the
        // contact screen.
        Screens.click(center, "Something went wrong with my order")
        Screens.click(center, "Need more help?")
        val next = shadowOf(center).nextStartedActivity
        assertEquals(ContactUsActivity::class.java.name, next.component!!.className)
        // The contact screen is built from the intent the help centre started, so it receives
        // whatever extras the help centre put on it.
        return Robolectric.buildActivity(ContactUsActivity::class.java, next).setup().get()
    }

    /**
     * Types the message, taps send and settles, so the send reaches the outbox before the caller
     * reads it.
     */
    private fun send(activity: ContactUsActivity, message: String) {
        activity.requireViewById<EditText>(R.id.etMessage).setText(message)
        activity.requireViewById<android.view.View>(R.id.btnSend).performClick()
        Screens.settle()
    }

    /**
     * All support mail lands in one outbox, so callers read the last entry at length() - 1 or
     * compare counts rather than relying on index 0.
     */
    private fun outbox(): JSONArray = JSONArray(URL(StubBackend.URL + "stub/outbox?email=support").readText())

    @Test
    fun aMessageAboutAPaidOrderGoesToSupportAndLeadsToTheRefundOffered() {
        val token = Orders.logIn("contact")
        val order = order(token)
        val activity = contactUsFromHelp(order)
        // The order card shows the store and the bag name within one text.
        assertTrue(Screens.viewTexts(activity).any { "Corner Bakery" in it && "Bakery bag" in it })

        send(activity, "The bag was empty.")
        val mail = outbox().let { it.getJSONObject(it.length() - 1) }
        assertEquals("Message about order ${order.orderId.value}", mail.getString("subject"))
        // The body may have text before the message, so only its end is checked.
        assertTrue(mail.getString("body").endsWith("The bag was empty."))
        val refund = shadowOf(activity).nextStartedActivity
        assertEquals(AutoRefundActivity::class.java.name, refund.component!!.className)
        val offer = refund.getParcelableExtra("SUPPORT_TICKET_RESPONSE", ConsumerSupportResponse::class.java)!!
        // The refund options come from the backend's answer to the message and are passed on in
        // the intent.
        assertEquals(listOf(RefundType.ORIGINAL_PAYMENT, RefundType.VOUCHER), offer.refundOptions)
        assertEquals(order.orderId, refund.extras!!.get("ORDER_ID") as OrderId)
        // The test expects result 1002 once the refund screen is started, with the contact screen
        // finishing.
        assertEquals(1002, shadowOf(activity).resultCode)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun twoPhotosAtMostGoWithTheMessageAndATappedOneIsTakenOff() {
        val activity = contactUsFromHelp(order(Orders.logIn("contact-photos")))
        val pick = activity.requireViewById<android.view.View>(R.id.ivPickImage)
        listOf("crushed.png", "receipt.png").forEach { name ->
            pick.performClick()
            // Each tap on the picker starts an activity for a result, and its intent is needed to
            // hand the picked photo back.
            val request = shadowOf(activity).nextStartedActivityForResult.intent
            val file = File(app.cacheDir, name).apply {
                // A real 2 by 2 PNG is written to the cache, so a readable file sits behind each
                // URI.
                outputStream().use { Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
            }
            val photo = Uri.fromFile(file)
            shadowOf(activity).receiveResult(request, Activity.RESULT_OK, Intent().setData(photo))
        }
        // After two photos the picker is hidden.
        assertFalse(pick.isShown)
        // Tapping the first attachment removes it, and the picker shows again.
        activity.requireViewById<android.view.ViewGroup>(R.id.attachmentsContainer).getChildAt(0).performClick()
        assertTrue(pick.isShown)
        send(activity, "The bag was crushed.")
        val pictures = outbox().let { it.getJSONObject(it.length() - 1) }.getJSONArray("pictures")
        // Only the second photo is left, so the mail lists just that one.
        assertEquals(listOf("receipt.png"), List(pictures.length()) { pictures.getString(it) })
    }

    @Test
    fun aLinksOrderIsFetchedAndTheMessageIsAboutIt() {
        // There is no help centre here: the screen gets only ORDER_ID, and the card text below
        // shows the order it fetched.
        val order = order(Orders.logIn("contact-link"))
        val activity = Robolectric.buildActivity(ContactUsActivity::class.java,
            Intent(app, ContactUsActivity::class.java).putExtra("ORDER_ID", order.orderId)).setup().get()
        Screens.settle()
        assertTrue(Screens.viewTexts(activity).any { "Corner Bakery" in it && "Bakery bag" in it })
        send(activity, "It was late.")
        assertEquals("Message about order ${order.orderId.value}", outbox().let { it.getJSONObject(it.length() - 1) }.getString("subject"))
    }

    @Test
    fun aMessageAboutACancelledOrderIsOnlySent() {
        val token = Orders.logIn("contact-cancelled")
        val order = order(token)
        // The cancel is sent after the Order object was fetched, so that object itself predates
        // the cancel.
        StubBackend.post("api/order/v8/${order.orderId.value}/cancel", org.json.JSONObject(), token)
        val activity = contactUsFromHelp(order)
        send(activity, "I cancelled it.")
        assertEquals(app.getString(R.string.contact_us_sent), ShadowToast.getTextOfLatestToast())
        assertEquals(1001, shadowOf(activity).resultCode)
        // A null here means no screen was started after the send.
        assertEquals(null, shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun aRefusedMessageSaysSoAndStays() {
        val someoneElses = order(Orders.logIn("contact-owner"))
        // The order belongs to the first user, and the second login makes the message one about an
        // order that is not the sender's.
        Orders.logIn("contact-other")
        val activity = contactUsFromHelp(someoneElses)
        // The outbox size before the send lets the test show that no mail was added.
        val before = outbox().length()
        send(activity, "Where is my bag?")
        assertEquals(app.getString(R.string.generic_error_message), ShadowToast.getTextOfLatestToast())
        assertEquals(before, outbox().length())
        assertFalse(activity.isFinishing)
        // No result was set, so the result code stays at RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
    }
}
