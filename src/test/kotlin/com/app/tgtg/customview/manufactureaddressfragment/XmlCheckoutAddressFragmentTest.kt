package com.app.tgtg.customview.manufactureaddressfragment

import android.widget.Button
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
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Job 37: a parcel basket's checkout asks for the delivery address, checks it and saves it at the backend. */
@RunWith(RobolectricTestRunner::class)
class XmlCheckoutAddressFragmentTest {
    private val app = ApplicationProvider.getApplicationContext<App>()
    private lateinit var token: String
    private lateinit var checkout: DialogFragment

    /** Opens the address form from the checkout of a basket, as its button does, and fills it in with [postalCode]. */
    private fun fillForm(postalCode: String): XmlCheckoutAddressFragment {
        token = Orders.logIn("address")
        // A user whom parcels are sent to (the app's start gives the user's country).
        StubBackend.post("api/user/v2/update", JSONObject().put("country_id", "GB"), token)
        runBlocking { (app.component.sessionManagerProvider.get() as SessionManager).fetchAppStart().getOrThrow() }
        BasketManager(basketKey = (app.component.userRepositoryProvider.get() as UserRepository).getUserKey(), countryId = "GB")
            .setQuantity("2001", 3, LatestBasketInteraction.ADD, LatestInteractionOrigin.SCREEN_ITEM)
        val activity = Robolectric.buildActivity(ParcelBasketActivity::class.java).create().start().resume()
        Screens.settle(2000)
        activity.visible().get().checkoutBasket()
        Screens.settle(2000)
        checkout = activity.get().supportFragmentManager.findFragmentByTag("CHECKOUT") as DialogFragment
        checkout.requireView().findViewById<Button>(R.id.checkout_address)!!.performClick()
        Screens.settle(2000)
        val form = checkout.childFragmentManager.findFragmentByTag(XmlCheckoutAddressFragment.TAG) as XmlCheckoutAddressFragment
        with(form.binding) {
            nameEtBlock.etText = "Ada Lovelace"
            emailEtBlock.etText = "ada@example.com"
            phoneCountryCodeEt.setText("44")
            phoneNumberEt.setText("7700900123")
            address1EtBlock.etText = "10 Downing Street"
            postalCodeEtBlock.etText = postalCode
            cityEtBlock.etText = "London"
        }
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
        assertTrue(form.isRemoving || !form.isAdded)
        assertEquals("10 Downing Street, SW1A 2AA, London", checkout.requireView().findViewById<Button>(R.id.checkout_address)!!.text)
    }

    @Test
    fun aPostalCodeOfTheWrongFormIsRefusedAndNotSent() {
        val form = fillForm("12345")

        assertEquals(app.getString(R.string.address_field_invalid), form.binding.postalCodeEtBlock.getEt().error)
        assertNull(form.binding.nameEtBlock.getEt().error)
        assertEquals(0, savedAddresses().length())
    }
}
