/*
 * Drives AutoRefundActivity in Robolectric against the stub backend. start seeds the stub with a
 * refund offer under a fresh refunding uuid and passes a ConsumerSupportResponse with the same
 * uuid in the intent, so the screen and the stub refer to the same refunding. Each test logs in
 * first, then finds a button by its visible text, clicks it, calls Screens.settle, and reads the
 * answer that the screen writes into tv_info.
 */
package com.app.tgtg.feature.tabprofile.manageaccount.contactus.autorefund

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.network.StubBackend
import app.testing.Screens
import app.testing.viewTexts
import com.app.tgtg.App
import com.app.tgtg.R
import com.app.tgtg.model.remote.support.RefundType
import com.app.tgtg.model.remote.support.response.ConsumerSupportResponse
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The refund options that support offered are shown, and the one chosen is sent and answered. */
@RunWith(RobolectricTestRunner::class)
class AutoRefundActivityTest {
    private val app = ApplicationProvider.getApplicationContext<App>()

    private fun start(options: List<RefundType>): AutoRefundActivity {
        // The nanoTime suffix keeps this refunding id apart from the ids seeded by other tests in
        // the same run.
        val uuid = "refunding-${System.nanoTime()}"
        // The stub's offer holds the given options plus REFUSE_REFUND, by enum name. For example,
        // listOf(VOUCHER) is posted as ["VOUCHER","REFUSE_REFUND"], while the intent carries only
        // VOUCHER.
        StubBackend.post("stub/refundOffers", JSONObject().put("refunding_uuid", uuid)
            .put("refund_options", JSONArray((options + RefundType.REFUSE_REFUND).map { it.name })))
        val intent = Intent(app, AutoRefundActivity::class.java)
            .putExtra("SUPPORT_TICKET_RESPONSE", ConsumerSupportResponse(uuid, options))
        // setup() takes the activity through create, start and resume and makes it visible, so its
        // views exist before button() searches the decor view.
        return Robolectric.buildActivity(AutoRefundActivity::class.java, intent).setup().get()
    }

    /** The shown button that reads [text], as a user finds it. */
    private fun button(activity: AutoRefundActivity, text: Int): View = ArrayList<View>()
        .also { activity.window.decorView.findViewsWithText(it, app.getString(text), View.FIND_VIEWS_WITH_TEXT) }.single()

    @Test
    fun theOriginalPaymentIsChosenAndTheRefundIsUnderWay() {
        Screens.logIn(app, "refund-${System.nanoTime()}@example.com")
        val activity = start(listOf(RefundType.ORIGINAL_PAYMENT, RefundType.VOUCHER))
        // button() calls single(), so it throws unless exactly one view in the window carries this
        // text.
        val originalPayment = button(activity, R.string.auto_refund_original_payment)

        originalPayment.performClick()
        // Settling after the click lets the reply to the chosen option arrive before tv_info is
        // read.
        Screens.settle()
        assertEquals(app.getString(R.string.auto_refund_not_ready), activity.findViewById<TextView>(R.id.tv_info)!!.text.toString())
        // Once the original payment has been chosen, its button is hidden, not merely disabled.
        assertEquals(View.GONE, originalPayment.visibility)
    }

    @Test
    fun withoutTheOriginalPaymentOnlyARefusalIsOfferedAndAnswered() {
        Screens.logIn(app, "no-refund-${System.nanoTime()}@example.com")
        val activity = start(listOf(RefundType.VOUCHER))
        // With ORIGINAL_PAYMENT left out of the options, no view on the screen carries that
        // option's text at all.
        assertFalse(app.getString(R.string.auto_refund_original_payment) in Screens.viewTexts(activity))

        button(activity, R.string.auto_refund_refuse).performClick()
        Screens.settle()
        // Refusing is answered with the email-confirmed text, where choosing the original payment
        // gives the not-ready text.
        assertEquals(app.getString(R.string.auto_refund_email_confirmed), activity.findViewById<TextView>(R.id.tv_info)!!.text.toString())
    }
}
