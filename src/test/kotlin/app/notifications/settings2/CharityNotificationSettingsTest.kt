/*
 * Drives the charity app's notification settings through MainCharityActivity's Compose screen.
 * After logging a charity user in, the test opens Info, then Notifications, turns on the second
 * toggle and saves. The backend's user details must then hold no notification settings, and the
 * screen must ask for a phone number. After a prefix and number are typed and saved, the backend
 * must store push off, SMS on and the joined number, and the screen must return to the partner
 * stores.
 */
package app.notifications.settings2

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import app.network.StubBackend
import app.testing.Charities
import app.testing.Screens
import com.app.tgtg.App
import com.app.tgtg.feature.charity.ui.MainCharityActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The charity partner's notification settings, which the charity app's info opens: a save with SMS on and no phone
 * number keeps nothing; with the number it is kept at the backend and the screen goes back.
 */
@RunWith(RobolectricTestRunner::class)
class CharityNotificationSettingsTest {
    private val app = ApplicationProvider.getApplicationContext<App>()

    @Test
    fun savingTheSettingsKeepsThemAtTheBackend() {
        val access = Charities.logIn(app, "notify@example.org", "33333333")
        val activity = Robolectric.buildActivity(MainCharityActivity::class.java).setup().get()
        Screens.settle()
        Screens.click(activity, "Info")
        Screens.click(activity, "Notifications")
        // The second switch, SMS's.
        Screens.nodes(activity)
            .filter { it.config.getOrNull(SemanticsProperties.ToggleableState) != null }[1]
            .config[SemanticsActions.OnClick].action!!.invoke()
        Screens.settle(500)
        Screens.click(activity, "Save")
        Screens.settle()
        // Written as a function rather than a value, so each check reads the details afresh from
        // the backend.
        val details = { JSONObject(StubBackend.post("api/charity/userdetails/v1", JSONObject(), access).second) }
        assertTrue(details().isNull("notification_settings") && Screens.shows(activity, "Phone number"))
        Screens.type(activity, "Prefix", "+45")
        Screens.type(activity, "Phone number", "12345678")
        Screens.click(activity, "Save")
        Screens.settle()
        // The stored number is the prefix and the number joined with nothing between them, for
        // example +45 and 12345678 give +4512345678.
        assertEquals("{\"push_notifications\":false,\"sms_notifications\":true,\"phone_number\":\"+4512345678\",\"emails\":null}",
            details().getJSONObject("notification_settings").toString())
        assertTrue(Screens.shows(activity, "Partner stores"))
    }
}
