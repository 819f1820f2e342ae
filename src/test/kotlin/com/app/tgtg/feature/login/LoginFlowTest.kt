/*
 * Drives the log-in and sign-up screens under Robolectric against StubBackend. Each test builds
 * every activity itself, from the intent that the previous screen started, and `next` checks that
 * intent's target class. Views are found by walking the window's view tree. The `@Before` step
 * starts the stub, gives the active network internet capability and clears WorkManager's static
 * instance, so every test begins online. The backend is read back over plain HTTP at
 * StubBackend.URL: the mail outbox, for the PIN and approval id, the onboarding answers, and the
 * user record fetched with the session's access token.
 */
package com.app.tgtg.feature.login

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.ListView
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import androidx.work.impl.WorkManagerImpl
import app.coroutine.lambda.TokenManager
import app.experiment.BottomNavItem
import app.network.StubBackend
import app.optin.OptInContext
import app.prefs.AppPreferences
import app.testing.Screens
import com.app.tgtg.App
import com.app.tgtg.R
import com.app.tgtg.feature.login.email.EmailAccessActivity
import com.app.tgtg.feature.login.email.EmailCodeAccessActivity
import com.app.tgtg.feature.locationpicker.LocationPickerActivity
import com.app.tgtg.feature.login.onboarding.OnboardingActivity
import com.app.tgtg.feature.login.optin.OptInActivity
import events.DiscoverOrigin
import com.app.tgtg.feature.login.terms.TermsAccessActivity
import com.app.tgtg.feature.login.terms.TermsConsentView
import com.app.tgtg.feature.main.MainActivity
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import repositories.SessionManager

/** From the landing screen through the e-mail log-in or sign-up, with the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class LoginFlowTest {
    /**
     * Typed as App so that the tests can reach `app.component`'s providers for the token manager
     * and session manager.
     */
    private val app = ApplicationProvider.getApplicationContext<App>()
    /**
     * One client serves every `get`; each call runs synchronously with `execute`, so the reply is
     * read on the test thread.
     */
    private val http = OkHttpClient()

    @Before
    fun online() {
        StubBackend.start()
        // The `!!` fails setup outright if Robolectric gives no ConnectivityManager.
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        // The capabilities are attached to whatever network is active, so code asking the active
        // network whether it has internet is told yes.
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        // WorkManager keeps its instance in statics, past the App of an earlier test: this test's App starts its own.
        WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
        WorkManagerImpl.setDelegate(null)
    }

    /**
     * Issues a blocking GET on StubBackend.URL plus `path` and returns the whole body as text;
     * `use` closes the response, and a missing body throws via `!!`. For example,
     * `get("stub/onboarding?email=x")` returns the stored answers as a JSON string.
     */
    private fun get(path: String) = http.newCall(Request.Builder().url(StubBackend.URL + path).build()).execute().use { it.body!!.string() }

    /** The last mail's PIN and link's polling id. */
    private fun mail(email: String): Pair<String, String> {
        // The outbox is a JSON array of mails to that address, and the last one is taken. An empty
        // outbox makes the index -1, and getJSONObject throws.
        val outbox = JSONArray(get("stub/outbox?email=$email"))
        val body = outbox.getJSONObject(outbox.length() - 1).getString("body")
        // The PIN is the digit run after "code is " and the id the non-blank run after "approve/".
        // A body holding "code is 12345" and ".../approve/abc" yields ("12345", "abc"); if either
        // is absent, `!!` throws.
        return Regex("code is (\\d+)").find(body)!!.groupValues[1] to Regex("approve/(\\S+)").find(body)!!.groupValues[1]
    }

    /**
     * Each call takes the next intent from the shadow's queue, so two calls on one activity read
     * two different starts; none queued fails via `!!`.
     */
    private fun next(activity: Activity, expected: Class<*>): Intent =
        shadowOf(activity).nextStartedActivity!!.also { assertEquals(expected.name, it.component!!.className) }

    /**
     * Keeps the views of the given class from `all`, in its order; callers' `single()` therefore
     * fails on zero or several matches.
     */
    private fun <T : View> views(root: View, type: Class<T>): List<T> = all(root).filterIsInstance(type)

    /**
     * Depth-first walk that lists the root before its children, children in index order.
     */
    private fun all(root: View): List<View> =
        listOf(root) + if (root is ViewGroup) (0 until root.childCount).flatMap { all(root.getChildAt(it)) } else emptyList()

    /**
     * Starts SplashActivity from the package's launcher intent, requires it to have started
     * LoginActivity, and builds the log-in screen from that very intent.
     */
    private fun landing(): LoginActivity {
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        return Robolectric.buildActivity(LoginActivity::class.java, next(splash, LoginActivity::class.java)).setup().get()
            .also { Screens.settle() }
    }

    /** Types [email] on the e-mail screen and sends it. */
    private fun emailScreen(intent: Intent, email: String): EmailAccessActivity {
        // The e-mail screen must hold exactly one EditText and one Button, or `single()` throws.
        val screen = Robolectric.buildActivity(EmailAccessActivity::class.java, intent).setup().get()
        views(screen.window.decorView, EditText::class.java).single().setText(email)
        views(screen.window.decorView, Button::class.java).single().performClick()
        Screens.settle()
        return screen
    }

    private fun typeCode(screen: EmailCodeAccessActivity, code: String) {
        // The code screen must hold exactly one EditText. The code is sent through its Done editor
        // action, with no button pressed.
        val input = views(screen.window.decorView, EditText::class.java).single()
        input.setText(code)
        input.onEditorAction(EditorInfo.IME_ACTION_DONE)
        Screens.settle()
    }

    @Test
    fun newUserAcceptsConsentSignsUpAndLogsInWithPin() {
        // Tapping the e-mail entry with no consent answered shows the consent dialog, read next as
        // the latest dialog.
        val login = landing()
        Screens.click(login, "Continue with e-mail")
        // No consent answered yet: the dialog comes first, and its answer goes on to the e-mail screen.
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        Screens.settle()
        // The nanosecond suffix keeps the address unknown to the backend, so the flow takes the
        // sign-up path to the terms screen.
        val email = "new${System.nanoTime()}@example.com"
        val emailScreen = emailScreen(next(login, EmailAccessActivity::class.java), email)

        // An e-mail without an account signs up: the terms accepted, a country chosen.
        val terms = Robolectric.buildActivity(TermsAccessActivity::class.java, next(emailScreen, TermsAccessActivity::class.java))
            .setup().get()
        Screens.settle()
        // The confirm button is fetched before the consent is ticked so that its enabled state can
        // be checked on both sides.
        val confirm = terms.findViewById<Button>(R.id.confirm_button)!!
        terms.findViewById<View>(R.id.detect_button)!!.performClick()
        val popup = terms.injector!!
        // Clicks the list row whose country has iso "GB". If no row matched, indexOfFirst would
        // give -1 and the click would land on no row.
        popup.contentView.findViewById<ListView>(R.id.list_view)!!.performItemClick(null, popup.countries.indexOfFirst { it.iso == "GB" }, 0)
        // With a country chosen but no consent ticked, confirm stays disabled; ticking the consent
        // view enables it.
        assertFalse(confirm.isEnabled)
        views(terms.window.decorView, TermsConsentView::class.java).single().isChecked = true
        assertTrue(confirm.isEnabled)
        confirm.performClick()
        Screens.settle()

        val code = Robolectric.buildActivity(EmailCodeAccessActivity::class.java, next(terms, EmailCodeAccessActivity::class.java))
            .setup().get()
        // The PIN comes from the newest mail that the sign-up sent to this address.
        typeCode(code, mail(email).first)
        // The first log-in of this install goes on to the onboarding: its pages, a welcome and the survey (one question
        // answered, the other left), then the newsletter opt-in, then the push one.
        val onboarding = Robolectric.buildActivity(OnboardingActivity::class.java, next(code, OnboardingActivity::class.java)).setup().get()
        // The same continue button is clicked for each onboarding step; the texts asserted in
        // between show which step is on screen.
        val onward = button(onboarding, R.string.onboarding_continue)
        onward.performClick()
        assertTrue(Screens.shows(onboarding, "Social media"))
        Screens.click(onboarding, "Social media")
        onward.performClick()
        assertTrue(Screens.shows(onboarding, "Hardly ever"))
        onward.performClick()
        Screens.settle()
        // Only the question that was answered is stored, as one "QUESTION:answer" entry.
        assertEquals("[\"HOW_DID_YOU_HEAR:Social media\"]", get("stub/onboarding?email=$email"))
        val newsletter = Robolectric.buildActivity(OptInActivity::class.java, next(onboarding, OptInActivity::class.java)).setup().get()
        button(newsletter, R.string.opt_in_accept).performClick()
        Screens.settle()
        val push = Robolectric.buildActivity(OptInActivity::class.java, next(newsletter, OptInActivity::class.java)).setup().get()
        // The second OptInActivity, chained from the newsletter one, is the push opt-in.
        assertEquals("push", push.controller.optInType)
        button(push, R.string.opt_in_decline).performClick()
        Screens.settle()
        // A sign-up without a location picks one next.
        assertEquals(DiscoverOrigin.ONBOARDING, next(push, LocationPickerActivity::class.java).getSerializableExtra("ORIGIN"))
        // Posts to onStartup with the access token now held by the token manager; `second` of the
        // result is parsed as the JSON reply, and its "user" object is checked.
        val user = JSONObject(StubBackend.post("api/app/v1/onStartup", JSONObject(), (app.component.tokenManagerProvider.get() as TokenManager).accessToken).second).getJSONObject("user")
        assertEquals(email, user.getString("email"))
        assertEquals("GB", user.getString("country_id"))
        assertTrue(user.getBoolean("wants_newsletter"))
        // `optBoolean` gives false for an absent key too, so this holds whether push is stored as
        // false or not stored.
        assertFalse(user.optBoolean("wants_push_notifications"))
    }

    /**
     * Finds the one Button whose text equals the string resource; it throws if none or several
     * match.
     */
    private fun button(activity: Activity, text: Int) =
        views(activity.window.decorView, Button::class.java).single { it.text == activity.getString(text) }

    @Test
    fun knownUserLogsInWithMailedLink() {
        val email = "link${System.nanoTime()}@example.com"
        // The address is logged in once at the backend beforehand, so this run takes the log-in
        // path for an existing account.
        StubBackend.logIn(email)
        val login = landing()
        // This install has been onboarded before.
        AppPreferences.setOnboardingPending(false)
        Screens.click(login, "Continue with e-mail")
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        Screens.settle()
        val emailScreen = emailScreen(next(login, EmailAccessActivity::class.java), email)
        // The intent is taken before the link is approved, and the code screen is built
        // afterwards, so its polling finds the approval already recorded.
        val toCode = next(emailScreen, EmailCodeAccessActivity::class.java)
        // The person opens the link in the mail; the code screen's polling logs in and opens the main screen.
        get("stub/approve/" + mail(email).second)
        val code = Robolectric.buildActivity(EmailCodeAccessActivity::class.java, toCode).setup().get()
        // Polls for up to 20 seconds of wall time, settling 200 at a time. The loop stops at the
        // first started activity; if none comes, `started!!` fails the test.
        val deadline = System.currentTimeMillis() + 20_000
        var started: Intent? = null
        while (started == null && System.currentTimeMillis() < deadline) {
            Screens.settle(200)
            started = shadowOf(code).nextStartedActivity
        }
        assertEquals(MainActivity::class.java.name, started!!.component!!.className)
        // Beyond the navigation, the session manager itself reports a logged-in session.
        assertTrue((app.component.sessionManagerProvider.get() as SessionManager).session.isLoggedIn())
    }

    @Test
    fun wrongAndSpentCodesAreRefused() {
        val email = "pin${System.nanoTime()}@example.com"
        StubBackend.logIn(email)
        // Requests a code directly through authByEmail; its reply carries the polling_id that the
        // code screen's intent needs.
        val answer = JSONObject(StubBackend.post("api/auth/v5/authByEmail", JSONObject().put("email", email)).second)
        val pin = mail(email).first
        val intent = Intent(app, EmailCodeAccessActivity::class.java).putExtra("email", email).putExtra("pollingId", answer.getString("polling_id"))
        val code = Robolectric.buildActivity(EmailCodeAccessActivity::class.java, intent).setup().get()
        // Picks a wrong code that can never equal the mailed PIN: "00000", or "11111" when the PIN
        // is "00000".
        val wrong = if (pin == "00000") "11111" else "00000"
        typeCode(code, wrong)
        // A wrong code shows the error view and starts no screen.
        assertEquals(View.VISIBLE, code.binding!!.errorView.visibility)
        assertNull(shadowOf(code).nextStartedActivity)
        // The right PIN logs in once; the same PIN again is spent.
        typeCode(code, pin)
        // The right PIN starts some next screen; its target isn't checked here.
        assertTrue(shadowOf(code).nextStartedActivity != null)
        // One wrong code plus these three spent PINs make four refusals.
        typeCode(code, pin)
        typeCode(code, pin)
        typeCode(code, pin)
        // The fourth refusal asks in a dialog for a new code.
        assertTrue(ShadowDialog.getLatestDialog()?.isShowing == true)
    }

    @Test
    fun loginOptInsAskForThePermissionThenOpenTheMainScreen() {
        // The backend's token pair is saved with a 3600 expiry, so the app holds a session without
        // passing through the log-in screens.
        val tokens = StubBackend.logIn("optin${System.nanoTime()}@example.com")
        (app.component.tokenManagerProvider.get() as TokenManager)
            .saveTokens(tokens.getString("access_token"), tokens.getString("refresh_token"), 3600)
        // Loads the app-start data before the opt-in screen opens; `getOrThrow` fails the test if
        // that fetch fails.
        runBlocking { (app.component.sessionManagerProvider.get() as SessionManager).fetchAppStart().getOrThrow() }
        // Opens the newsletter opt-in directly, in the LOGIN context that the chained push opt-in
        // must carry on.
        val intent = Intent(app, OptInActivity::class.java).putExtra("OPT_IN_TYPE", "newsletter").putExtra("OPT_IN_CONTEXT", OptInContext.LOGIN)
        val newsletter = Robolectric.buildActivity(OptInActivity::class.java, intent).setup().get()
        // A declined newsletter still chains the push opt-in while notifications are not allowed.
        button(newsletter, R.string.opt_in_decline).performClick()
        Screens.settle()
        val toPush = next(newsletter, OptInActivity::class.java)
        assertEquals(OptInContext.LOGIN, toPush.getSerializableExtra("OPT_IN_CONTEXT"))
        val push = Robolectric.buildActivity(OptInActivity::class.java, toPush).setup().get()
        button(push, R.string.opt_in_accept).performClick()
        Screens.settle()
        // Accepted, push asks the system first; granted, the log-in's opt-ins end at the main screen's discover tab.
        val request = shadowOf(push).lastRequestedPermission!!
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, request.requestedPermissions.single())
        // Robolectric doesn't answer the request itself. The permission is granted first, and then
        // the result is handed to the activity by hand.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        push.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        Screens.settle()
        assertEquals(BottomNavItem.DISCOVER, next(push, MainActivity::class.java).getSerializableExtra("DESTINATION"))
        // Reads the user record back with the saved access token to check what each opt-in stored.
        val user = JSONObject(StubBackend.post("api/user/v2", JSONObject(), (app.component.tokenManagerProvider.get() as TokenManager).accessToken).second)
        assertFalse(user.optBoolean("wants_newsletter"))
        assertTrue(user.getBoolean("wants_push_notifications"))
    }

    @Test
    fun anOptInThatCantBeSentSaysSoAndCloses() {
        // Logged out, the backend refuses the answer.
        StubBackend.start()
        // No tokens are saved in this test, so the answer goes out without a session.
        val intent = Intent(app, OptInActivity::class.java).putExtra("OPT_IN_TYPE", "newsletter").putExtra("OPT_IN_CONTEXT", OptInContext.LOGIN)
        val newsletter = Robolectric.buildActivity(OptInActivity::class.java, intent).setup().get()
        button(newsletter, R.string.opt_in_accept).performClick()
        Screens.settle()
        assertEquals(app.getString(R.string.opt_in_failure_toast), ShadowToast.getTextOfLatestToast())
        // After the failure toast the screen finishes itself.
        assertTrue(newsletter.isFinishing)
    }

    @Test
    fun invalidEmailIsMarkedAndSocialLogInIsUnavailable() {
        val login = landing()
        Screens.click(login, "Continue with e-mail")
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        Screens.settle()
        // The address is refused on the screen: the field carries the invalid-address error, and
        // no next screen starts.
        val emailScreen = emailScreen(next(login, EmailAccessActivity::class.java), "not-an-address")
        assertEquals(app.getString(R.string.email_access_invalid), views(emailScreen.window.decorView, EditText::class.java).single().error)
        assertNull(shadowOf(emailScreen).nextStartedActivity)
        // The consent is answered now: Google goes on at once, to the sign-in stand-in.
        Screens.click(login, "Continue with Google")
        Screens.settle()
        assertEquals(app.getString(R.string.login_social_unavailable), ShadowToast.getTextOfLatestToast())
    }
}
