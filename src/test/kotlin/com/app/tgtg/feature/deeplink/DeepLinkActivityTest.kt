/*
 * Tests how DeepLinkActivity routes links. tap resolves a browsable VIEW intent through the
 * package manager and asserts that the manifest gives it to DeepLinkActivity. open then runs that
 * activity until it finishes and returns the intent it started, whose component and extras the
 * tests check. open also runs DeepLinkActivity intents started by other screens, after the cookie
 * consent or after an e-mail code log-in. Log-in state is read through session, and mail reads the
 * newest outbox entry for an address, where log-in links and PINs come from.
 */
package com.app.tgtg.feature.deeplink

import android.content.Intent
import android.net.Uri
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import app.coroutine.lambda.Analytics
import app.coroutine.lambda.TokenManager
import app.discover.UserRepository
import app.experiment.BottomNavItem
import app.network.StubBackend
import app.prefs.AppPreferences
import app.testing.Nearby
import app.testing.Screens
import app.testing.startAtCookieConsent
import com.app.tgtg.App
import com.app.tgtg.feature.catering.ui.CateringItemDetailsActivity
import com.app.tgtg.feature.itemview.legacy.ItemViewActivityLegacy
import com.app.tgtg.feature.login.LoginActivity
import com.app.tgtg.feature.login.email.EmailCodeAccessActivity
import com.app.tgtg.feature.main.MainActivity
import com.app.tgtg.feature.main.fragments.delivery.parcelitemdetails.ManufacturerItemDetailsActivity
import com.app.tgtg.feature.storeview.ui.StoreViewActivity
import com.app.tgtg.feature.tabprofile.impact.orderList.OrderListActivity
import com.app.tgtg.feature.tabprofile.legal.LegalActivity
import com.app.tgtg.feature.tabprofile.manageaccount.contactus.ContactUsActivity
import com.app.tgtg.feature.webview.ui.WebViewActivity
import com.app.tgtg.model.remote.ItemId
import com.app.tgtg.model.remote.OrderId
import com.app.tgtg.model.remote.StoreId
import deeplink.PageLoader
import events.DiscoverOrigin
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import repositories.SessionManager

/** A link of the app, tapped, leads where it names, logged in or not, and an e-mail's link logs in. */
@RunWith(RobolectricTestRunner::class)
class DeepLinkActivityTest {
    private val app = ApplicationProvider.getApplicationContext<App>()
    /**
     * A getter, so every read fetches the session again and sees any log-in or log-out that
     * happened since.
     */
    private val session get() = (app.component.sessionManagerProvider.get() as SessionManager).session

    /** Taps [link]: the manifest hands it to DeepLinkActivity; answers the screen that this opens next. */
    private fun tap(link: String): Intent {
        // BROWSABLE is added as a browser adds it, so the link resolves only to intent filters
        // that accept links from outside the app.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE)
        // resolveActivity answers null when no activity takes the link, and the !! then fails the
        // test.
        val handler = app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name
        assertEquals(DeepLinkActivity::class.java.name, handler)
        // setClassName makes the intent explicit, the form that Robolectric.buildActivity starts.
        return open(intent.setClassName(app, handler))
    }

    private fun open(intent: Intent): Intent {
        val activity = Robolectric.buildActivity(DeepLinkActivity::class.java, intent).setup().get()
        Screens.settle()
        // DeepLinkActivity must hand on and finish; nextStartedActivity is then the screen it
        // opened.
        assertTrue(activity.isFinishing)
        return shadowOf(activity).nextStartedActivity
    }

    /**
     * Clears the stored tokens only; nothing is sent to the backend.
     */
    private fun logOut() = (app.component.tokenManagerProvider.get() as TokenManager).clearTokens()

    /** The last mail that the backend stand-in sent to [email]. */
    private fun mail(email: String): String =
        OkHttpClient().newCall(Request.Builder().url(StubBackend.URL + "stub/outbox?email=$email").build()).execute()
            .use { JSONArray(it.body!!.string()).let { mails -> mails.getJSONObject(mails.length() - 1).getString("body") } }

    @Test
    fun itemLinkOpensItsPage() {
        Nearby.logIn("item")
        // The trailing slash and the utm_source query leave the id 3001 intact; the query arrives
        // separately as a map extra.
        val page = tap("https://share.example/item/3001/?utm_source=mail")
        assertEquals(ItemViewActivityLegacy::class.java.name, page.component!!.className)
        assertEquals("3001", (page.extras!!.get("ITEM_ID") as ItemId).value)
        assertEquals(DiscoverOrigin.DEEP_LINK, page.getSerializableExtra("ORIGIN"))
        assertEquals(hashMapOf("utm_source" to "mail"), page.getSerializableExtra("DEEPLINK_PARAMETERS_MAP"))
        // The item view, started with the link's own intent, shows the item's bag once it has
        // loaded.
        val shown = Robolectric.buildActivity(ItemViewActivityLegacy::class.java, page).setup().get()
        Screens.settle(3000)
        assertTrue("Bakery bag" in Nearby.texts(shown.window.decorView))
    }

    @Test
    fun linksOfTheOtherKindsOpenTheirScreens() {
        Nearby.logIn("kinds")
        // Custom-scheme and https links both reach DeepLinkActivity, as tap asserts for each.
        val store = tap("exampleapp://store/1001")
        assertEquals(StoreViewActivity::class.java.name, store.component!!.className)
        assertEquals("1001", (store.extras!!.get("STORE_ID") as StoreId).value)
        // The delivery suffix opens the manufacturer's item details instead of the item view.
        val parcel = tap("https://share.app.example/item/4001/delivery")
        assertEquals(ManufacturerItemDetailsActivity::class.java.name, parcel.component!!.className)
        assertEquals("4001", (parcel.extras!!.get("ITEM_ID") as ItemId).value)
        // A category link opens the main screen on its manufacturer tab, with the query as its
        // search text.
        val category = tap("exampleapp://delivery/category?query=tea")
        assertEquals(MainActivity::class.java.name, category.component!!.className)
        assertEquals(BottomNavItem.MANUFACTURER, category.getSerializableExtra("DESTINATION"))
        assertEquals("tea", category.getStringExtra("SEARCH_QUERY"))
        // The order_id query arrives wrapped as an OrderId extra.
        val followUp = tap("exampleapp://contactus/order/followup?order_id=9")
        assertEquals(ContactUsActivity::class.java.name, followUp.component!!.className)
        assertEquals("9", (followUp.extras!!.get("ORDER_ID") as OrderId).value)
        // The catering offer's share link opens the offer's page.
        val catering = tap("https://share.shop.example/item/4001/catering")
        assertEquals(CateringItemDetailsActivity::class.java.name, catering.component!!.className)
        assertEquals("4001", (catering.extras!!.get("ITEM_ID") as ItemId).value)
        // The link types' own paths.
        assertEquals(BottomNavItem.FAVORITES, tap("exampleapp://favorites").getSerializableExtra("DESTINATION"))
        // An order link opens the order list, and the privacy link opens the legal screen.
        assertEquals(OrderListActivity::class.java.name, tap("exampleapp://order?order_id=9").component!!.className)
        assertEquals(LegalActivity::class.java.name, tap("exampleapp://privacy").component!!.className)
        val web = tap("exampleapp://web?url=https%3A%2F%2Fshare.example%2Fabout")
        assertEquals(WebViewActivity::class.java.name, web.component!!.className)
        assertEquals("https://share.example/about", web.getStringExtra("URL"))
    }

    /** A catering link to an offer that the backend doesn't know: its page says so and leaves for the main screen. */
    @Test
    fun cateringLinkOfAnUnknownOfferLeavesWithAMessage() {
        Nearby.logIn("unknown-catering")
        // The intent from tap builds the catering page itself, for an item id that the backend
        // doesn't know.
        val page = Robolectric.buildActivity(CateringItemDetailsActivity::class.java, tap("https://share.example/item/3999/catering")).setup().get()
        Screens.settle(3000)
        assertEquals(app.getString(com.app.tgtg.R.string.item_load_error), org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        // After the toast, the page starts MainActivity.
        assertEquals(MainActivity::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)
    }

    @Test
    fun theAttributionLinkOfALoggedInStartOpensItsPage() {
        // startAtCookieConsent answers the splash activity together with its cookie consent
        // dialog, which is still open.
        val (splash, consent) = startAtCookieConsent("attribution")
        // While the start asks for the cookie consent, the attribution SDK resolves a link to the favourites.
        splash.viewModel.deepLink = PageLoader("favorites")
        // Accepting the consent lets the start go on; with a link set, the splash then opens
        // DeepLinkActivity, which open runs below.
        consent.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        Screens.settle(4000)
        val link = shadowOf(splash).nextStartedActivity
        assertEquals(DeepLinkActivity::class.java.name, link.component!!.className)
        assertEquals(BottomNavItem.FAVORITES, open(link).getSerializableExtra("DESTINATION"))
    }

    @Test
    fun unknownLinkFallsBackToTheMainScreen() {
        Nearby.logIn("unknown")
        val main = tap("exampleapp://nowhere/at/all")
        assertEquals(MainActivity::class.java.name, main.component!!.className)
        // The main screen is still marked as reached from a link, but it gets no destination tab.
        assertEquals(DiscoverOrigin.DEEP_LINK, main.getSerializableExtra("ORIGIN"))
        assertEquals(null, main.getSerializableExtra("DESTINATION"))
    }

    @Test
    fun emailLinkLogsTheUserIn() {
        // A user with an account asks, on this logged-out device, for a log-in mail.
        StubBackend.start()
        val email = "link-${System.nanoTime()}@example.com"
        // Creates the account at the backend; the device itself stays logged out.
        StubBackend.logIn(email)
        // Asking for a log-in by e-mail, with no token, makes the backend mail the log-in link.
        StubBackend.post("api/auth/v5/authByEmail", JSONObject().put("email", email))
        val link = Regex("exampleapp://\\S+").find(mail(email))!!.value

        // A link whose token the backend doesn't know leads to the log-in, logged out.
        assertEquals(LoginActivity::class.java.name, tap(link.replace("token=", "token=x")).component!!.className)
        assertFalse(session.isLoggedIn())

        val main = tap(link)
        assertTrue(session.isLoggedIn())
        // The user repository now holds the user of the mailed address.
        assertEquals(email, (app.component.userRepositoryProvider.get() as UserRepository).currentUser().email)
        assertEquals(MainActivity::class.java.name, main.component!!.className)
    }

    @Test
    fun loggedOutUsersItemLinkGoesThroughLogIn() {
        // A user who logged in on this device before (onboarded, online) and logged out.
        Nearby.logIn("returning")
        logOut()
        // Marks onboarding as done, as for a user who used the app before.
        AppPreferences.setOnboardingPending(false)
        val login = tap("exampleapp://item/3001")
        assertEquals(LoginActivity::class.java.name, login.component!!.className)
        // The log-in screen is marked as reached from a link.
        assertEquals(DiscoverOrigin.DEEP_LINK, login.getSerializableExtra("ORIGIN"))

        // The user logs in with the PIN that the backend mails.
        val email = "back-${System.nanoTime()}@example.com"
        val signUp = JSONObject().put("email", email).put("accept_terms", true)
        // Signing up by e-mail answers a polling_id, which the code screen needs together with the
        // address.
        val pollingId = JSONObject(StubBackend.post("api/auth/v5/signUpByEmail", signUp).second)
            .getString("polling_id")
        val codeIntent = Intent(app, EmailCodeAccessActivity::class.java).putExtra("email", email).putExtra("pollingId", pollingId)
        val code = Robolectric.buildActivity(EmailCodeAccessActivity::class.java, codeIntent).setup().get()
        (code.binding!!.codeInput as TextView).apply {
            // The PIN is the digits after "code is" in the newest mail to that address.
            text = Regex("code is (\\d+)").find(mail(email))!!.groupValues[1]
            // The keyboard's done action submits the code.
            onEditorAction(EditorInfo.IME_ACTION_DONE)
        }
        Screens.settle()
        val next = shadowOf(code).nextStartedActivity
        // After the log-in, the code screen starts DeepLinkActivity again, and opening it below
        // follows the item link tapped before the log-in.
        assertEquals(DeepLinkActivity::class.java.name, next.component!!.className)
        assertTrue(session.isLoggedIn())

        val page = open(next)
        assertEquals(ItemViewActivityLegacy::class.java.name, page.component!!.className)
        assertEquals("3001", (page.extras!!.get("ITEM_ID") as ItemId).value)
    }

    @Test
    fun partnersLogInOpensTheStoreTab() {
        Nearby.logIn("partner")
        logOut()
        val email = "store-${System.nanoTime()}@example.com"
        // StubBackend issues a web-to-app token for the address; the pair's second part is the
        // JSON body that holds it.
        val token = JSONObject(StubBackend.post("stub/webToAppTokens", JSONObject().put("email", email)).second).getString("token")

        val main = tap("exampleapp://partnerlogin?token=$token")
        assertTrue(session.isLoggedIn())
        // The partner log-in also switches the app into my-store mode, as Analytics reports.
        assertTrue(Analytics.isMyStoreMode())
        assertEquals(MainActivity::class.java.name, main.component!!.className)
        assertEquals(BottomNavItem.MY_STORE, main.getSerializableExtra("DESTINATION"))
    }
}
