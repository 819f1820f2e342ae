/*
 * Exercises the delivery-address form inside three checkouts under Robolectric with StubBackend.
 * The three are a parcel basket's checkout, a catering item's checkout, and a parcel checkout
 * sheet opened directly. Each path logs a user in, sets the country to GB at the stub, reloads the
 * start data and opens the checkout. It then reaches the form through its button and lets fill
 * type the fields and press Continue. Results are checked on two sides: the addresses the stub
 * saved, through savedAddresses, and what the sheet now shows. token and checkout are set by the
 * helpers and read by savedAddresses and the assertions, so a helper must run before either is
 * used.
 */
package com.app.tgtg.customview.manufactureaddressfragment

import android.app.Activity
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import app.checkout.ui.CheckoutBottomSheet
import app.di.DetailsDataMule
import app.di.Navigator
import app.events2.EventsHelper
import app.discover.DiscoverRepository
import com.app.tgtg.feature.catering.ui.CateringItemDetailsActivity
import com.app.tgtg.model.remote.ItemId
import org.robolectric.Shadows.shadowOf
import androidx.fragment.app.DialogFragment
import androidx.test.core.app.ApplicationProvider
import app.discover.UserRepository
import app.network.StubBackend
import app.testing.Orders
import app.testing.Screens
import com.app.tgtg.App
import com.app.tgtg.R
import com.app.tgtg.feature.main.fragments.delivery.basket.ui.ParcelBasketActivity
import com.app.tgtg.model.local.BasketManager
import com.app.tgtg.model.local.LatestBasketInteraction
import com.app.tgtg.model.local.LatestInteractionOrigin
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import repositories.SessionManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** A parcel basket's checkout asks for the delivery address, checks it and saves it at the backend. */
@RunWith(RobolectricTestRunner::class)
class XmlCheckoutAddressFragmentTest {
    private val app = ApplicationProvider.getApplicationContext<App>()
    /**
     * Set by fillForm or at the start of each item test. savedAddresses posts with it, so reading
     * addresses before any log-in throws UninitializedPropertyAccessException.
     */
    private lateinit var token: String
    /**
     * Only fillForm sets this. The basket tests read the address button from it.
     */
    private lateinit var checkout: DialogFragment

    /** Opens the address form from the checkout of a basket, as its button does, and fills it in with [postalCode]. */
    private fun fillForm(postalCode: String): XmlCheckoutAddressFragment {
        token = Orders.logIn("address")
        // A user whom parcels are sent to (the app's start gives the user's country).
        StubBackend.post("api/user/v2/update", JSONObject().put("country_id", "GB"), token)
        runBlocking { (app.component.sessionManagerProvider.get() as SessionManager).fetchAppStart().getOrThrow() }
        // The basket key comes from the user repository after the start data has loaded, so the
        // basket belongs to the logged-in user. Item 2001 goes into it with quantity 3.
        BasketManager(basketKey = (app.component.userRepositoryProvider.get() as UserRepository).getUserKey(), countryId = "GB")
            .setQuantity("2001", 3, LatestBasketInteraction.ADD, LatestInteractionOrigin.SCREEN_ITEM)
        // The activity is brought to resumed and then made visible before checkoutBasket is called
        // directly.
        val activity = Robolectric.buildActivity(ParcelBasketActivity::class.java).create().start().resume()
        Screens.settle(2000)
        activity.visible().get().checkoutBasket()
        Screens.settle(2000)
        // The checkout dialog is found by its tag. The address form is a child fragment of it,
        // which is why the form is looked up in its childFragmentManager.
        checkout = activity.get().supportFragmentManager.findFragmentByTag("CHECKOUT") as DialogFragment
        checkout.requireView().findViewById<Button>(R.id.checkout_address)!!.performClick()
        Screens.settle(2000)
        return fill(checkout.childFragmentManager.findFragmentByTag(XmlCheckoutAddressFragment.TAG) as XmlCheckoutAddressFragment, postalCode)
    }

    /** Fills the address [form] in with [postalCode] and continues. */
    private fun fill(form: XmlCheckoutAddressFragment, postalCode: String): XmlCheckoutAddressFragment {
        // The phone is split into a country code and a number, both set as plain EditText text,
        // while the other blocks take etText.
        with(form.binding) {
            nameEtBlock.etText = "Ada Lovelace"
            emailEtBlock.etText = "ada@example.com"
            phoneCountryCodeEt.setText("44")
            phoneNumberEt.setText("7700900123")
            address1EtBlock.etText = "10 Downing Street"
            postalCodeEtBlock.etText = postalCode
            cityEtBlock.etText = "London"
        }
        // Continue runs the form's check. A valid address is then saved and the form closed, while
        // an invalid one leaves errors on its fields, as the tests below assert.
        form.binding.btnContinue.performClick()
        Screens.settle(2000)
        return form
    }

    private fun savedAddresses() =
        JSONObject(StubBackend.post("api/user/v2/getAddresses", JSONObject().put("country_id", "GB"), token).second).getJSONArray("addresses")

    @Test
    fun aValidAddressIsSavedAndTheCheckoutGoesOnWithIt() {
        val form = fillForm("SW1A 2AA")

        assertEquals("SW1A 2AA", savedAddresses().getJSONObject(0).getString("postal_code"))
        // Either still being removed or already detached counts as closed, since the settle may or
        // may not have completed the fragment transaction.
        assertTrue(form.isRemoving || !form.isAdded)
        // The checkout's address button shows the saved address joined as street, postal code and
        // city.
        assertEquals("10 Downing Street, SW1A 2AA, London", checkout.requireView().findViewById<Button>(R.id.checkout_address)!!.text)
        // The backend's delivery option for the address (home delivery), preselected.
        val shown = (checkout.requireView() as ViewGroup).let { sheet -> (0 until sheet.childCount).mapNotNull { (sheet.getChildAt(it) as? TextView)?.text?.toString() } }
        assertTrue(shown.toString(), "Home delivery, 2-4 working days" in shown)
    }

    /** A catering offer's checkout: Reserve waits for the delivery address, which its Add address button takes in the form. */
    @Test
    fun anItemCheckoutTakesItsAddressFromTheFormAndThenReserves() {
        token = Screens.logIn(app, "catering-address-${System.nanoTime()}@example.com")
        StubBackend.post("api/user/v2/update", JSONObject().put("country_id", "GB"), token)
        runBlocking { (app.component.sessionManagerProvider.get() as SessionManager).fetchAppStart().getOrThrow() }
        val list = Robolectric.buildActivity(Activity::class.java).setup().get()
        Navigator.openItemView(CateringItemDetailsActivity::class.java, ItemId("4001"), DetailsDataMule(list))
        val page = Robolectric.buildActivity(CateringItemDetailsActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
        Screens.settle(3000)
        page.binding.btnPositiveMnu.performClick()
        Screens.settle()
        val sheet = page.supportFragmentManager.findFragmentByTag("CHECKOUT") as CheckoutBottomSheet
        // The catering checkout is Compose: the sheet's first child is the compose root, which is
        // laid out on demand. Reserve counts as enabled when its semantics node lacks the Disabled
        // property.
        fun reserveEnabled(): Boolean {
            val root = (sheet.requireView() as ViewGroup).getChildAt(0) as RootForTest
            root.measureAndLayoutForTest()
            // true asks for the merged semantics tree. first throws if no node carries the Reserve
            // text, which fails the test.
            return root.semanticsOwner.getAllSemanticsNodes(true)
                .first { "Reserve" in it.config.getOrElse(SemanticsProperties.Text) { emptyList() }.map { text -> text.text } }
                .let { SemanticsProperties.Disabled !in it.config }
        }
        // Before any address is given, Reserve is disabled.
        assertFalse(reserveEnabled())

        Screens.click(page, "Add address")
        // The form here is a child of the compose checkout sheet rather than of a basket's
        // checkout, and the same fill helper works on it.
        fill(sheet.childFragmentManager.findFragmentByTag(XmlCheckoutAddressFragment.TAG) as XmlCheckoutAddressFragment, "SW1A 2AA")

        assertEquals("SW1A 2AA", savedAddresses().getJSONObject(0).getString("postal_code"))
        assertTrue(Screens.texts(page).toString(), Screens.shows(page, "10 Downing Street"))
        assertTrue(reserveEnabled())
    }

    /** A parcel's checkout: its delivery option (home delivery, preselected) is changed by hand in the options' list. */
    @Test
    fun aParcelsDeliveryOptionIsChangedByHandInTheList() {
        token = Screens.logIn(app, "parcel-options-${System.nanoTime()}@example.com")
        StubBackend.post("api/user/v2/update", JSONObject().put("country_id", "GB"), token)
        runBlocking { (app.component.sessionManagerProvider.get() as SessionManager).fetchAppStart().getOrThrow() }
        // The item is fetched through the repository to get the model that createCheckoutDialog
        // takes.
        val parcel = runBlocking { (app.component.discoverRepositoryProvider.get() as DiscoverRepository).fetchItem("2001").getOrThrow() }
        val page = Robolectric.buildActivity(ParcelBasketActivity::class.java).setup().get()
        // The parcel's checkout, as an item page's Reserve opens an item's, over the parcel basket.
        val sheet = EventsHelper.createCheckoutDialog(false, parcel, null, "adyencheckout://com.app.tgtg.itemview", false) {}
        // The sheet is built directly and shown under the tag CHECKOUT, the same tag the other
        // tests look up.
        sheet.show(page.supportFragmentManager, "CHECKOUT")
        Screens.settle()
        Screens.click(page, "Add address")
        fill(sheet.childFragmentManager.findFragmentByTag(XmlCheckoutAddressFragment.TAG) as XmlCheckoutAddressFragment, "SW1A 2AA")
        // Right after the address is saved, only the preselected option shows. The corner shop
        // appears only once the options' list is opened.
        assertFalse(Screens.texts(page).toString(), "Corner shop, London" in Screens.texts(page))

        Screens.click(page, "Change delivery option")
        assertTrue(Screens.texts(page).toString(), Screens.shows(page, "Corner shop, London"))
        Screens.click(page, "Corner shop, London")

        // Picking the corner shop replaces the shown address with the shop's own and leaves no
        // prompt to choose an option.
        assertTrue(Screens.shows(page, "1 High Street, London"))
        assertFalse("Choose a delivery option" in Screens.texts(page))
    }

    @Test
    fun aPostalCodeOfTheWrongFormIsRefusedAndNotSent() {
        val form = fillForm("12345")

        // A postal code of 12345 is refused. Only that field gets the error and the name field
        // none, and nothing is posted, so the stub holds zero addresses.
        assertEquals(app.getString(R.string.address_field_invalid), form.binding.postalCodeEtBlock.getEt().error)
        assertNull(form.binding.nameEtBlock.getEt().error)
        assertEquals(0, savedAddresses().length())
    }
}
