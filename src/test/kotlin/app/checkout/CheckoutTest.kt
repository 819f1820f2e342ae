package app.checkout

import android.app.Activity
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import app.checkout.ui.CheckoutBottomSheet
import app.checkout.ui.PaymentFragment
import app.di.DetailsDataMule
import app.di.Navigator
import app.network.StubBackend
import app.orders.AbortStateChanged
import app.orders.OrderError
import app.testing.Orders
import app.testing.Screens
import app.ui.widgets.PaymentMethodDialogFragment
import com.app.tgtg.App
import com.app.tgtg.R
import com.app.tgtg.feature.catering.ui.CateringItemDetailsActivity
import com.app.tgtg.feature.seltaria.item.SeltaRiaItemActivity
import com.app.tgtg.model.remote.ItemId
import com.app.tgtg.model.remote.order.AbortState
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** An item checked out from its page, its quantity priced by the backend, paid with a method picked. */
@RunWith(RobolectricTestRunner::class)
class CheckoutTest {
    private val app = ApplicationProvider.getApplicationContext<App>()

    /** Logs a new user in with a voucher of [voucherPence] and a saved card; opens the flash sale 5001's page and its checkout. */
    private fun openCheckout(name: String, voucherPence: Int): Pair<SeltaRiaItemActivity, String> {
        val email = "$name-${System.nanoTime()}@example.com"
        Screens.logIn(app, email)
        val token = StubBackend.logIn(email).getString("access_token")
        if (voucherPence > 0) {
            StubBackend.post("stub/voucherCodes", JSONObject().put("code", email).put("voucher", JSONObject().put("type", "CURRENCY_BASED")
                .put("id", email).put("state", "ACTIVE").put("current_amount", JSONObject().put("code", "GBP").put("decimals", 2).put("minor_units", voucherPence))))
            StubBackend.post("api/voucher/v4/add", JSONObject().put("activation_code", email).put("device_id", "d1"), token)
        }
        StubBackend.post("stub/savedPaymentMethods", JSONObject().put("method", JSONObject().put("payment_provider", "ADYEN")
            .put("provider_token", "4242").put("display_value", "Visa •••• 4242")), token)
        val list = Robolectric.buildActivity(Activity::class.java).setup().get()
        Navigator.openItemView(SeltaRiaItemActivity::class.java, ItemId("5001"), DetailsDataMule(list))
        val page = Robolectric.buildActivity(SeltaRiaItemActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
        Screens.settle(3000)
        Screens.click(page, "Reserve")
        assertTrue(page.supportFragmentManager.findFragmentByTag("CHECKOUT") is CheckoutBottomSheet)
        return page to token
    }

    /** The sheet's first node that [matches]. */
    private fun node(sheet: CheckoutBottomSheet, matches: (SemanticsNode) -> Boolean): SemanticsNode {
        val root = (sheet.requireView() as ViewGroup).getChildAt(0) as RootForTest
        root.measureAndLayoutForTest()
        return root.semanticsOwner.getAllSemanticsNodes(false).first(matches)
    }

    /** Whether the sheet's control described as [description] can be used. */
    private fun enabled(sheet: CheckoutBottomSheet, description: String): Boolean =
        SemanticsProperties.Disabled !in node(sheet) { description in it.config.getOrElse(SemanticsProperties.ContentDescription) { emptyList<String>() } }.config

    @Test
    fun anItemIsPricedForItsQuantityAndReservedWithTheCardPicked() {
        val (page, token) = openCheckout("checkout", 100)
        // £2.50 a crate, less the £1.00 voucher.
        assertTrue(Screens.texts(page).toString(), Screens.shows(page, "£1.50"))
        assertTrue("£1.00" in Screens.texts(page))
        Screens.click(page, "Add one")
        assertTrue(Screens.texts(page).toString(), Screens.shows(page, "£4.00"))
        // The voucher switched off: the total is the full price (OrderToggleHandler kind 1).
        val sheet = page.supportFragmentManager.findFragmentByTag("CHECKOUT") as CheckoutBottomSheet
        node(sheet) { SemanticsProperties.ToggleableState in it.config }.config[SemanticsActions.OnClick].action!!.invoke()
        Screens.settle(1500)
        assertTrue(Screens.texts(page).toString(), "£5.00" in Screens.texts(page) && "£4.00" !in Screens.texts(page))

        // Reserve with no payment method picked opens the methods; the saved card is among them.
        Screens.click(page, "Reserve")
        assertTrue(Screens.shows(page, "Visa •••• 4242"))
        Screens.click(page, "Visa •••• 4242")
        Screens.click(page, "Reserve")
        Screens.settle(1000)
        assertTrue(page.supportFragmentManager.findFragmentByTag("PaymentFragment") is PaymentFragment)
        val months = Orders.listed(token)
        assertTrue(months, "\"quantity\":2" in months && "CANDIDATE" in months)

        // The payment stand-in never pays: closed, it refuses, and the reservation is given up.
        (page.supportFragmentManager.findFragmentByTag("PaymentFragment") as PaymentFragment).dismiss()
        Screens.settle(1000)
        val given = Orders.listed(token)
        assertTrue(given, "CANCELLED" in given && "CANDIDATE" !in given)
        val dialogs = ShadowDialog.getShownDialogs().map { it.findViewById<TextView>(android.R.id.message)?.text.toString() }
        assertEquals(listOf(app.getString(R.string.payment_error_message), app.getString(R.string.order_aborted_message)), dialogs.takeLast(2))
    }

    /** The payment screen's abort (AbortOrderSuspendLambda): the backend's answer is told as the order's state, a failed call as an error. */
    @Test
    fun thePaymentScreensAbortTellsTheBackendsAnswerAndAFailedCallAsAnError() {
        val (page, token) = openCheckout("abort", 0)
        val viewModel = ViewModelProvider(page)[PaymentViewModel::class.java]
        viewModel.abortOrder(Orders.order(token, "3001").getString("order_id"))
        Screens.settle(1000)
        assertEquals(AbortStateChanged(AbortState.CANNOT_ABORT_PAID_ORDER), viewModel.events().last.value)
        viewModel.abortOrder("no-such-order")
        Screens.settle(1000)
        assertTrue(viewModel.events().last.value.toString(), viewModel.events().last.value is OrderError)
    }

    @Test
    fun aMethodNotOfferedYetOnlyTellsSoAndTheQuantityStaysWithinWhatIsLeft() {
        val (page, _) = openCheckout("fakedoor", 0)
        assertTrue(Screens.shows(page, "£2.50"))
        val sheet = page.supportFragmentManager.findFragmentByTag("CHECKOUT") as CheckoutBottomSheet
        assertFalse(enabled(sheet, "Remove one"))
        repeat(3) { Screens.click(page, "Add one") }
        // Four crates are left: the quantity stops there.
        assertTrue(Screens.shows(page, "£10.00"))
        assertFalse(enabled(sheet, "Add one"))
        assertTrue(enabled(sheet, "Remove one"))
        Screens.click(page, "Choose a payment method")
        Screens.click(page, "Pay by bank")
        val dialog = page.supportFragmentManager.fragments.filterIsInstance<CheckoutBottomSheet>().single()
            .childFragmentManager.findFragmentByTag("ape_view") as PaymentMethodDialogFragment
        assertEquals("Pay by bank is coming soon.", dialog.binding.title.text)
    }

    /** Whether the catering offer 4001's checkout, opened from its page, lets Reserve be used; it shows the address or Add address. */
    private fun cateringCheckoutReservable(): Pair<CateringItemDetailsActivity, Boolean> {
        val list = Robolectric.buildActivity(Activity::class.java).setup().get()
        Navigator.openItemView(CateringItemDetailsActivity::class.java, ItemId("4001"), DetailsDataMule(list))
        val page = Robolectric.buildActivity(CateringItemDetailsActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
        Screens.settle(3000)
        page.binding.btnPositiveMnu.performClick()
        Screens.settle(2000)
        Screens.shows(page, "£15.00")
        val sheet = page.supportFragmentManager.findFragmentByTag("CHECKOUT") as CheckoutBottomSheet
        val reserve = node(sheet) { node -> SemanticsActions.OnClick in node.config && node.children.any { child ->
            child.config.getOrElse(SemanticsProperties.Text) { emptyList() }.any { it.text == "Reserve" } } }
        return page to (SemanticsProperties.Disabled !in reserve.config)
    }

    /** A catering offer's Reserve waits for a delivery address; the one that the user saved before shows (DeliveryInfoJob), in the place of Add address, and lets it reserve. */
    @Test
    fun aDeliveredItemsCheckoutShowsTheAddressSavedBefore() {
        val token = Screens.logIn(app, "delivery-info-${System.nanoTime()}@example.com")
        val (before, reservable) = cateringCheckoutReservable()
        assertTrue(Screens.shows(before, "Add address"))
        assertFalse(reservable)
        StubBackend.post("api/user/v2/updateAddress", JSONObject().put("address", JSONObject().put("name", "Ada Lovelace")
            .put("address1", "10 Downing Street").put("city", "London").put("postal_code", "SW1A 2AA").put("country", "GB")), token)
        val (page, reservableNow) = cateringCheckoutReservable()
        assertTrue(Screens.texts(page).toString(), Screens.shows(page, "10 Downing Street"))
        assertFalse(Screens.shows(page, "Add address"))
        assertTrue(reservableNow)
    }
}
