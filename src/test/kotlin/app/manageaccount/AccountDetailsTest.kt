/*
 * Drives the account screens against StubBackend, each test with a newly logged-in user. The test
 * checks the app's effect through the backend: user() reads the account from onStartup, never from
 * the screen. The helpers type into the edit screen's single text field through its SetText
 * semantics action, and wait for the editor to finish. The manage account test needs the network
 * marked online before the invite opens. The email test reads the confirmation mail from the
 * stub's outbox and opens its link. The birthday tests set the date picker and expect an ISO date
 * in the backend, even when the default locale writes other digits.
 */
package app.manageaccount

import android.app.DatePickerDialog
import java.time.LocalDate
import java.util.Locale
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import org.robolectric.shadows.ShadowDialog
import android.app.Activity
import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import app.email.AccountDataType
import app.network.StubBackend
import app.testing.Screens
import app.testing.logInNewUser
import com.app.tgtg.App
import com.app.tgtg.R
import com.app.tgtg.feature.tabprofile.c2creferral.InviteFriendsActivity
import com.app.tgtg.feature.tabprofile.manageaccount.ManageAccountActivity
import com.app.tgtg.feature.tabprofile.manageaccount.accountdetails.AccountDetailsActivity
import com.app.tgtg.feature.tabprofile.manageaccount.accountdetails.edit.EditDataActivity
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The manage account screen, and the account details with their edit screen. */
@RunWith(RobolectricTestRunner::class)
class AccountDetailsTest {
    private val app = ApplicationProvider.getApplicationContext<App>()

    /** Types [text] into the screen's text field and taps Save. */
    private fun enter(activity: Activity, text: String) {
        // Calls the SetText action of the first node that supports it, the way typed input would.
        // If no node supports it, first() throws.
        Screens.nodes(activity)
            .first { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!(AnnotatedString(text))
        Screens.settle(300)
        Screens.click(activity, app.getString(R.string.account_details_save))
        Screens.settle()
    }

    /**
     * Checks up to 100 times with a 100 ms settle in between, and returns as soon as the activity
     * is finishing.
     */
    private fun finishes(activity: Activity): Boolean {
        repeat(100) { if (activity.isFinishing) return true else Screens.settle(100) }
        return false
    }

    /**
     * Opens the editor for type directly, with the same "DATA" extra that the details screen puts
     * on its intent.
     */
    private fun edit(type: AccountDataType) =
        Robolectric.buildActivity(EditDataActivity::class.java, Intent(app, EditDataActivity::class.java).putExtra("DATA", type)).setup().get()

    /**
     * Reads the account as the backend holds it now.
     */
    private fun user(token: String) = JSONObject(StubBackend.post("api/app/v1/onStartup", JSONObject(), token).second).getJSONObject("user")

    @Test
    fun manageAccountOpensTheAccountDetailsAndTheInvite() {
        logInNewUser("manage")
        val manage = Robolectric.buildActivity(ManageAccountActivity::class.java).setup().get()
        Screens.settle()
        Screens.click(manage, app.getString(R.string.manage_account_account_details))
        // nextStartedActivity also takes the intent off the queue, so the null check below sees
        // only what the invite tap started.
        assertEquals(AccountDetailsActivity::class.java.name, shadowOf(manage).nextStartedActivity.component!!.className)
        // Offline, the invite says so and opens nothing.
        Screens.click(manage, app.getString(R.string.manage_account_invite_friends))
        assertEquals(app.getString(R.string.no_network_connection), ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(manage).nextStartedActivity)
        // Marking the active network as having internet makes the next invite tap count as online.
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        Screens.click(manage, app.getString(R.string.manage_account_invite_friends))
        assertEquals(InviteFriendsActivity::class.java.name, shadowOf(manage).nextStartedActivity.component!!.className)
    }

    @Test
    fun aNameEditedIsTheUsersAndShowsInTheDetails() {
        val token = logInNewUser("details")
        val details = Robolectric.buildActivity(AccountDetailsActivity::class.java).setup().get()
        assertTrue(Screens.shows(details, user(token).getString("email")))
        // Taps the row showing the user's current name.
        Screens.click(details, user(token).getString("name"))
        val next = shadowOf(details).nextStartedActivity
        assertEquals(AccountDataType.NAME, next.getSerializableExtra("DATA"))

        val editor = edit(AccountDataType.NAME)
        enter(editor, "Ada Lovelace")
        // The editor finishes only once the save has gone through.
        assertTrue(finishes(editor))
        assertEquals("Ada Lovelace", user(token).getString("name"))
        // A new details screen shows the saved name as it loads again.
        val again = Robolectric.buildActivity(AccountDetailsActivity::class.java).setup().get()
        assertTrue(Screens.shows(again, "Ada Lovelace"))
    }

    @Test
    fun aNewEmailIsTheUsersOnceTheLinkMailedToItIsOpened() {
        val token = logInNewUser("email")
        val other = "taken-${System.nanoTime()}@example.com"
        // Logging this address in creates the account that holds it, so the editor's first attempt
        // hits an address already taken.
        StubBackend.logIn(other)
        val editor = edit(AccountDataType.EMAIL)
        // An address that another account has is refused, and the screen stays.
        enter(editor, other)
        assertTrue(Screens.shows(editor, app.getString(R.string.generic_error_message)))
        assertFalse(editor.isFinishing)

        val address = "new-${System.nanoTime()}@example.com"
        enter(editor, address)
        assertTrue(finishes(editor))
        // Fetches the first mail sent to the new address from the stub's outbox and takes its
        // body.
        val mail = JSONArray(okhttp3.OkHttpClient().newCall(okhttp3.Request.Builder().url(StubBackend.URL + "stub/outbox?email=$address").build())
            .execute().use { it.body!!.string() }).getJSONObject(0).getString("body")
        // The link is the first run of http...confirmEmail/ followed by word characters.
        val link = Regex("http\\S+confirmEmail/\\w+").find(mail)!!.value
        // Opening the link with a plain HTTP client confirms the address; close() releases the
        // response.
        okhttp3.OkHttpClient().newCall(okhttp3.Request.Builder().url(link).build()).execute().close()
        assertEquals(address, user(token).getString("email"))
    }

    @Test
    fun aBirthDatePickedIsTheUsersAndShowsInTheDetails() {
        val token = logInNewUser("birthday")
        val details = Robolectric.buildActivity(AccountDetailsActivity::class.java).setup().get()
        assertTrue(Screens.shows(details, app.getString(R.string.account_details_birthday_add)))
        Screens.click(details, app.getString(R.string.account_details_birthday_add))
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // DatePicker months count from 0, so 4 is May; hence "1990-05-17" below.
        picker.updateDate(1990, 4, 17)
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick()
        Screens.settle()
        assertEquals("1990-05-17", user(token).getString("birthday"))
        // The details screen shows the date in the default locale's medium style.
        assertTrue(Screens.shows(details, LocalDate.of(1990, 5, 17).format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM))))
    }

    /** A date picked while the device writes numbers in its own digits still goes to the backend as an ISO date. */
    @Test
    fun aBirthDatePickedUnderALocaleWithItsOwnDigitsIsSentAsAnIsoDate() {
        val token = logInNewUser("birthday-digits")
        val details = Robolectric.buildActivity(AccountDetailsActivity::class.java).setup().get()
        Screens.click(details, app.getString(R.string.account_details_birthday_add))
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        picker.updateDate(1990, 4, 17)
        // The default locale is changed only around the tap, and restored in finally so later
        // tests in the same JVM get the device's locale back even if the tap fails.
        val device = Locale.getDefault()
        Locale.setDefault(Locale.forLanguageTag("ar-EG"))
        try {
            picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick()
            Screens.settle()
        } finally {
            Locale.setDefault(device)
        }
        // The backend must still receive an ISO date with ASCII digits.
        assertEquals("1990-05-17", user(token).getString("birthday"))
    }
}
