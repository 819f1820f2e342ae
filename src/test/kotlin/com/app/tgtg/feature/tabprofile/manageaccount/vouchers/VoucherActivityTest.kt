/*
 * Covers three tests of VoucherActivity against the stub backend. First, an invite code passed in
 * the CODE extra opens an add-voucher sheet whose IME action sends it; the screen then starts
 * VoucherClaimedActivity and finishes. Second, a voucher added through the API shows its validity
 * in the list and again in its details. Third, a USED voucher is reached through the
 * used-and-expired entry. root finds the Compose root inside a dialog's decor view so that the
 * sheet's semantics can be driven.
 */
package com.app.tgtg.feature.tabprofile.manageaccount.vouchers

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import app.network.StubBackend
import app.testing.Screens
import com.app.tgtg.App
import com.app.tgtg.R
import com.app.tgtg.feature.tabprofile.manageaccount.claimedvouchers.VoucherClaimedActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** A friend's invite code handed to the vouchers screen is added there and opens as claimed; the used ones open from their entry. */
@RunWith(RobolectricTestRunner::class)
class VoucherActivityTest {
    private val app = ApplicationProvider.getApplicationContext<App>()

    /**
     * Depth-first search for the first RootForTest in the view tree, taking children in index
     * order; null if there is none.
     */
    private fun root(view: View): RootForTest? = when (view) {
        is RootForTest -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { root(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun anInviteCodeIsAddedAndShownAsClaimed() {
        Screens.logIn(app, "invited-${System.nanoTime()}@example.com")
        val code = "FRIEND-${System.nanoTime()}"
        // The code is seeded as a USER_REFERRAL whose voucher is COUNTRY_BASED and ACTIVE, with
        // its name being the text later expected on the claimed screen.
        StubBackend.post("stub/voucherCodes", JSONObject().put("code", code).put("type", "USER_REFERRAL").put("voucher",
            JSONObject().put("type", "COUNTRY_BASED").put("id", code).put("name", "A bag on your friend").put("state", "ACTIVE")))
        // The code reaches the screen only through the CODE extra; the test types nothing.
        val intent = Intent(app, VoucherActivity::class.java).putExtra("CODE", code)
        val activity = Robolectric.buildActivity(VoucherActivity::class.java, intent).setup().get()
        Screens.settle()

        // The add-voucher sheet shows the code; its field's Done sends it.
        root(ShadowDialog.getLatestDialog().window!!.decorView)!!.semanticsOwner.getAllSemanticsNodes(false)
            .first { it.config.getOrNull(SemanticsActions.OnImeAction) != null }
            .config[SemanticsActions.OnImeAction].action!!.invoke()
        // Settling lets the send and its reply finish before the started activity is inspected.
        Screens.settle()

        // nextStartedActivity returns the intent the voucher screen started, which is then used to
        // build the claimed screen.
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(VoucherClaimedActivity::class.java.name, next.component!!.className)
        assertTrue(activity.isFinishing)
        // Building from the started intent means the claimed screen gets exactly the extras that
        // the voucher screen put in it.
        val claimed = Robolectric.buildActivity(VoucherClaimedActivity::class.java, next).setup().get()
        Screens.settle(500)
        assertTrue(listOf("Voucher claimed", "A bag on your friend").all { it in Screens.texts(claimed) })
        // Until the day that the backend gives (90 days on), for people: "Valid until Mar 17, 2027".
        assertTrue(Screens.texts(claimed).any { it.matches(Regex("Valid until [A-Z][a-z]{2} \\d{1,2}, \\d{4}")) })
    }

    @Test
    fun aVoucherShowsItsValidityAndOpensItsDetails() {
        val email = "voucher-${System.nanoTime()}@example.com"
        Screens.logIn(app, email)
        val code = "CODE-${System.nanoTime()}"
        StubBackend.post("stub/voucherCodes", JSONObject().put("code", code).put("voucher",
            JSONObject().put("type", "CURRENCY_BASED").put("id", code).put("name", "Five off").put("state", "ACTIVE")))
        // The voucher is added straight through the add endpoint, with a token from a separate
        // stub login for the same email, before the screen opens.
        StubBackend.post("api/voucher/v4/add", JSONObject().put("activation_code", code), StubBackend.logIn(email).getString("access_token"))
        val activity = Robolectric.buildActivity(VoucherActivity::class.java).setup().get()
        assertTrue(Screens.shows(activity, "Five off"))
        // first() throws if no text starts with "Valid until ", so this also checks that a
        // validity line is shown.
        val validity = Screens.texts(activity).first { it.startsWith("Valid until ") }
        // Requiring a digit proves the validity line holds a rendered date, not just its label.
        assertTrue(validity.any(Char::isDigit))

        Screens.click(activity, "Five off")
        assertTrue(Screens.shows(activity, "Validity"))
        // The details must show the same validity string as the list row.
        assertTrue(validity in Screens.texts(activity))
    }

    @Test
    fun usedAndExpiredVouchersOpenFromTheirEntry() {
        // Here logIn's returned token is used for the add call, rather than a second stub login.
        val token = Screens.logIn(app, "used-${System.nanoTime()}@example.com")
        val code = "USED-${System.nanoTime()}"
        StubBackend.post("stub/voucherCodes", JSONObject().put("code", code).put("voucher",
            JSONObject().put("type", "CURRENCY_BASED").put("id", code).put("name", "Spent fiver").put("state", "USED")))
        StubBackend.post("api/voucher/v4/add", JSONObject().put("activation_code", code), token)
        val activity = Robolectric.buildActivity(VoucherActivity::class.java).setup().get()
        // A used voucher is not expected in the main list; it is reached by clicking the entry
        // with this string resource's text.
        Screens.click(activity, app.getString(R.string.vouchers_used_and_expired))
        assertTrue(Screens.shows(activity, "Spent fiver"))
    }
}
