/*
 * Checks that the payment options screen lists the saved cards held at StubBackend and removes one
 * on request. The test installs the device key store and logs in a new user. It posts two saved
 * cards to the backend's stub endpoint, one active and one expired, then builds
 * PaymentOptionsActivity and reads its texts. Removing the active card through its confirm dialog
 * must show the removed message and drop the card from the screen. The backend's list must then
 * hold only the expired card.
 */
package app.manageaccount

import androidx.test.core.app.ApplicationProvider
import app.network.StubBackend
import app.testing.DeviceKeyStore
import app.testing.Screens
import app.testing.logInNewUser
import com.app.tgtg.App
import com.app.tgtg.R
import com.app.tgtg.feature.tabprofile.manageaccount.paymentoptions.PaymentOptionsActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The payment options list the cards that the backend keeps for the user, and one removed is gone. */
@RunWith(RobolectricTestRunner::class)
class PaymentOptionsTest {
    private val app = ApplicationProvider.getApplicationContext<App>()

    @Test
    fun theSavedCardsShowAndOneRemovedIsGone() {
        DeviceKeyStore.install()
        val token = logInNewUser("cards")
        // Each card's provider token is the last four characters of its display value, for example
        // 4242 and 5454. The final check reads that token back to tell which card was kept.
        for ((value, status) in listOf("Visa •••• 4242" to "ACTIVE", "Mastercard •••• 5454" to "EXPIRED")) {
            StubBackend.post("stub/savedPaymentMethods", JSONObject().put("method", JSONObject().put("payment_provider", "ADYEN")
                .put("provider_token", value.takeLast(4)).put("display_value", value).put("card_status", status)), token)
        }
        val screen = Robolectric.buildActivity(PaymentOptionsActivity::class.java).setup().get()
        assertTrue(Screens.shows(screen, "Visa •••• 4242"))
        val texts = Screens.texts(screen)
        // The expired card's name and the expired-cards text must both be on screen.
        assertTrue("Mastercard •••• 5454" in texts && app.getString(R.string.payment_options_expired_cards) in texts)

        Screens.click(screen, "Visa •••• 4242")
        Screens.click(screen, app.getString(R.string.payment_options_remove_card_confirm))
        assertTrue(Screens.shows(screen, app.getString(R.string.payment_options_card_removed)))
        assertTrue("Visa •••• 4242" !in Screens.texts(screen))
        val kept = JSONObject(StubBackend.post("api/paymentMethod/v2", JSONObject(), token).second)
            .getJSONArray("consumer_saved_psp_payment_methods")
        assertEquals(1, kept.length())
        assertEquals("5454", kept.getJSONObject(0).getString("provider_token"))
    }
}
