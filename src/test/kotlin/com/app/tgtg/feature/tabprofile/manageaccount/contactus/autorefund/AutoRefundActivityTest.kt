package com.app.tgtg.feature.tabprofile.manageaccount.contactus.autorefund

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.network.StubBackend
import app.testing.Screens
import com.app.tgtg.App
import com.app.tgtg.R
import com.app.tgtg.model.remote.support.RefundType
import com.app.tgtg.model.remote.support.response.ConsumerSupportResponse
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Job 69: the refund options that support offered are shown, and the one chosen is sent and answered. */
@RunWith(RobolectricTestRunner::class)
class AutoRefundActivityTest {
    private val app = ApplicationProvider.getApplicationContext<App>()

    private fun start(options: List<RefundType>): AutoRefundActivity {
        val uuid = "refunding-${System.nanoTime()}"
        StubBackend.post("stub/refundOffers", JSONObject().put("refunding_uuid", uuid)
            .put("refund_options", JSONArray((options + RefundType.REFUSE_REFUND).map { it.name })))
        val intent = Intent(app, AutoRefundActivity::class.java)
            .putExtra("SUPPORT_TICKET_RESPONSE", ConsumerSupportResponse(uuid, options))
        return Robolectric.buildActivity(AutoRefundActivity::class.java, intent).setup().get()
    }

    @Test
    fun theOriginalPaymentIsChosenAndTheRefundIsUnderWay() {
        Screens.logIn(app, "refund-${System.nanoTime()}@example.com")
        val activity = start(listOf(RefundType.ORIGINAL_PAYMENT, RefundType.VOUCHER))
        val originalPayment = activity.findViewById<View>(R.id.buttoneption)!!
        assertEquals(View.VISIBLE, originalPayment.visibility)

        originalPayment.performClick()
        Screens.settle()
        assertEquals(app.getString(R.string.auto_refund_not_ready), activity.findViewById<TextView>(R.id.tv_info)!!.text.toString())
        assertEquals(View.GONE, originalPayment.visibility)
    }

    @Test
    fun withoutTheOriginalPaymentOnlyARefusalIsOfferedAndAnswered() {
        Screens.logIn(app, "no-refund-${System.nanoTime()}@example.com")
        val activity = start(listOf(RefundType.VOUCHER))
        assertEquals(View.GONE, activity.findViewById<View>(R.id.buttoneption)!!.visibility)

        activity.findViewById<View>(R.id.button_second_option)!!.performClick()
        Screens.settle()
        assertEquals(app.getString(R.string.auto_refund_email_confirmed), activity.findViewById<TextView>(R.id.tv_info)!!.text.toString())
    }
}
