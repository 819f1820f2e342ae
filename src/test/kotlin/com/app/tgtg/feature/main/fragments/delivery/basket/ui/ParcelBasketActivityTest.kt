package com.app.tgtg.feature.main.fragments.delivery.basket.ui

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.os.BundleCompat
import androidx.fragment.app.DialogFragment
import androidx.test.core.app.ApplicationProvider
import app.basket.BasketWarning
import app.basket.model.Basket
import app.checkout.ui.CheckoutBottomSheet
import app.checkout.ui.PaymentFragment
import app.di.DetailsDataMule
import app.di.Navigator
import app.discover.UserRepository
import app.events2.EventsHelper
import app.network.StubBackend
import app.testing.Orders
import app.testing.Screens
import com.app.tgtg.App
import com.app.tgtg.R
import com.app.tgtg.feature.main.fragments.delivery.parcelitemdetails.ManufacturerItemDetailsActivity
import com.app.tgtg.model.local.BasketManager
import com.app.tgtg.model.local.LatestBasketInteraction
import com.app.tgtg.model.local.LatestInteractionOrigin
import com.app.tgtg.model.remote.ItemId
import com.app.tgtg.model.remote.manufacturer.request.BasketBriefItem
import com.app.tgtg.model.remote.payment.PaymentMethods
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The parcel basket is priced, and its checkout lists it, reserves its order and goes on to the payment screen. */
@RunWith(RobolectricTestRunner::class)
class ParcelBasketActivityTest {
    private val app = ApplicationProvider.getApplicationContext<App>()

    private var token = ""

    /** Opens the basket of [items], priced by the backend, and asks for its checkout by its button (undrawn: as the button does). */
    private fun openBasket(vararg items: Pair<String, Int>, drawn: Boolean = true, checkout: Boolean = true, voucherPence: Int = 0): ParcelBasketActivity {
        // A user whom parcels are sent to.
        token = Orders.logIn("basket")
        if (voucherPence > 0) {
            StubBackend.post("stub/voucherCodes", JSONObject().put("code", token).put("voucher", JSONObject().put("type", "CURRENCY_BASED")
                .put("id", token).put("state", "ACTIVE").put("current_amount", JSONObject().put("code", "GBP").put("decimals", 2).put("minor_units", voucherPence))))
            StubBackend.post("api/voucher/v4/add", JSONObject().put("activation_code", token).put("device_id", "d1"), token)
        }
        StubBackend.post("api/user/v2/update", JSONObject().put("country_id", "GB"), token)
        StubBackend.post("stub/savedPaymentMethods", JSONObject().put("method", JSONObject().put("payment_provider", "ADYEN")
            .put("provider_token", "4242").put("display_value", "Visa •••• 4242")), token)
        val basket = BasketManager(basketKey = (app.component.userRepositoryProvider.get() as UserRepository).getUserKey(), countryId = "GB")
        for ((itemId, quantity) in items) basket.setQuantity(itemId, quantity, LatestBasketInteraction.ADD, LatestInteractionOrigin.SCREEN_ITEM)
        // The basket is priced before the screen is drawn: Robolectric's unbounded idle of setup() would run the
        // loading indicator's frames for ever.
        // (Its warning sheet's frames likewise: a basket with items that ran out is checked out undrawn.)
        val controller = Robolectric.buildActivity(ParcelBasketActivity::class.java).create().start().resume()
        Screens.settle(2000)
        if (!drawn) return controller.get().also { it.checkoutBasket(); Screens.settle(2000) }
        val activity = controller.visible().get()
        if (!checkout) return activity
        Screens.click(activity, app.getString(R.string.basket_checkout))
        Screens.settle(2000)
        return activity
    }

    private fun views(view: View): List<View> = listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    @Test
    fun theCheckoutListsTheBasketAndGoesOnToThePayment() {
        val activity = openBasket("2001" to 3)
        // Its row shows the item's name beside the quantity.
        assertTrue(Screens.texts(activity).toString(), "Snack box" in Screens.texts(activity) && Screens.texts(activity).any { it.contains("17.97") })

        val checkout = activity.supportFragmentManager.findFragmentByTag("CHECKOUT") as DialogFragment
        val sheet = views(checkout.requireView())
        assertTrue(sheet.filterIsInstance<TextView>().any { it.text == "3 × Snack box" })
        // The checkout prices the basket at the backend (CheckoutFlowLambda) and shows that total.
        assertEquals(3, (checkout as CheckoutBottomSheet).itemViewModel.priceSummary.value?.quantity)
        assertTrue(sheet.filterIsInstance<TextView>().any { "17.97" in it.text })
        // Pay with no payment method picked opens the basket's methods (api/paymentMethod/v2/basket): the saved card is
        // among them, and Pay hands the one picked on to the payment.
        val pay = sheet.filterIsInstance<Button>().single { it.text == app.getString(R.string.checkout_pay) }
        pay.performClick()
        assertTrue(Screens.shows(activity, "Visa •••• 4242"))
        Screens.click(activity, "Visa •••• 4242")
        pay.performClick()
        Screens.settle(1000)

        assertTrue(app.getString(R.string.payment_unavailable) in Screens.texts(activity))
        val payment = activity.supportFragmentManager.findFragmentByTag("PaymentFragment") as PaymentFragment
        assertEquals("4242", BundleCompat.getParcelable(payment.requireArguments(), "selectedPaymentMethod", PaymentMethods::class.java)?.cardIdentifier)
        // The basket is reserved as one order; closed, the payment stand-in refuses and the reservation is given up.
        val reserved = Orders.listed(token)
        assertTrue(reserved, "CANDIDATE" in reserved && "\"quantity\":3" in reserved)
        payment.dismiss()
        Screens.settle(1000)
        val given = Orders.listed(token)
        assertTrue(given, "CANCELLED" in given && "CANDIDATE" !in given)
    }

    /** A user's voucher is offered in the basket's checkout and taken off the total that the backend priced. */
    @Test
    fun theBasketsCheckoutTakesTheVoucherOff() {
        val activity = openBasket("2001" to 3, voucherPence = 100)
        val checkout = activity.supportFragmentManager.findFragmentByTag("CHECKOUT") as DialogFragment

        assertTrue(Screens.shows(activity, app.getString(R.string.checkout_use_voucher)))
        assertTrue(views(checkout.requireView()).any { it is TextView && "16.97" in it.text })
    }

    /** Items that ran out by the time the checkout prices the basket (the backend's SOLD_OUT): the checkout says so. */
    @Test
    fun aBasketThatRanOutAtCheckoutSaysSo() {
        val activity = openBasket("2001" to 1, checkout = false)
        val basket = Basket(listOf(BasketBriefItem("2003", 1)), "GB", "basket-2003")
        val checkout = EventsHelper.createCheckoutDialog(true, null, basket, "adyencheckout://basket", false) {}
        checkout.show(activity.supportFragmentManager, "CHECKOUT")
        Screens.settle(2000)
        assertTrue(views(checkout.requireView()).any { it is TextView && it.text == app.getString(R.string.checkout_sold_out) })
    }

    @Test
    fun aBasketWithItemsThatRanOutWarnsInsteadOfCheckingOut() {
        val activity = openBasket("2001" to 3, "2003" to 1, drawn = false)

        assertNull(activity.supportFragmentManager.findFragmentByTag("CHECKOUT"))
        assertTrue(activity.basketViewModel().warningState.value == BasketWarning.MISSING_PRODUCTS)
    }

    /** A row's counter opens on its quantity and steps it; once the counts rest, the basket is priced anew. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun aRowsCounterStepsTheQuantityAndThePriceFollows() {
        val activity = openBasket("2001" to 2, checkout = false)
        Screens.click(activity, "2")
        Screens.click(activity, "+")
        Screens.settle(5000)
        assertTrue(Screens.texts(activity).toString(), "Subtotal: £17.97" in Screens.texts(activity))
    }

    /** A basket under the checkout minimum says what it lacks and recommends a parcel (its checkout button is off). */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun aBasketUnderTheMinimumRecommendsAParcel() {
        val activity = openBasket("2002" to 1, checkout = false)

        val texts = Screens.texts(activity)
        assertTrue(texts.toString(), "Add £6.01 more to check out" in texts && "Snack box" in texts)
    }

    /** The basket that a parcel's page fills (under the user now logged in) is the one that the basket screen checks out. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun aBasketFilledOnAParcelPageChecksOut() {
        Screens.logIn(app, "page-basket@example.com")
        val list = Robolectric.buildActivity(Activity::class.java).setup().get()
        Navigator.openItemView(ManufacturerItemDetailsActivity::class.java, ItemId("2002"), DetailsDataMule(list))
        val page = Robolectric.buildActivity(ManufacturerItemDetailsActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
        Screens.settle(3000)
        Screens.click(page, "+")
        Screens.click(page, "Add to basket · £17.98")
        Screens.settle()

        val activity = Robolectric.buildActivity(ParcelBasketActivity::class.java).create().start().resume().visible().get()
        Screens.settle(2000)
        Screens.click(activity, app.getString(R.string.basket_checkout))
        Screens.settle(2000)
        assertTrue(activity.supportFragmentManager.findFragmentByTag("CHECKOUT") is DialogFragment)
    }
}
