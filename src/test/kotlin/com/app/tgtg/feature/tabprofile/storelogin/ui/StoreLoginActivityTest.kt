/*
 * Checks how Navigator.openStoreLogin's arguments shape StoreLoginActivity. storeLogin builds a
 * plain host Activity, lets the given lambda navigate from it, and builds the login screen from
 * the intent the host started, so the real navigation intent is tested. With goToStoreSignupWeb
 * and the PROFILE origin, the web view loads the stub's sign-up page with a campaign parameter,
 * and after its JavaScript binding gets a request it loads the store page that the stub gives.
 * Without those arguments, the recommend-a-store form is filled in and sent, and the stub's
 * support outbox must hold a mail with its details.
 */
package com.app.tgtg.feature.tabprofile.storelogin.ui

import android.app.Activity
import android.webkit.WebView
import android.widget.Button
import androidx.test.core.app.ApplicationProvider
import app.di.Navigator
import app.network.StubBackend
import app.testing.Screens
import com.app.tgtg.App
import com.app.tgtg.R
import com.app.tgtg.customview.InputFieldView
import events.DiscoverOrigin
import okhttp3.OkHttpClient
import storelogin.ContentBinding
import okhttp3.Request
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Locale

/** Store sign-up and recommending a store, from the profile's and the intro's starts. */
@RunWith(RobolectricTestRunner::class)
class StoreLoginActivityTest {
    private val app = ApplicationProvider.getApplicationContext<App>()

    /** The store login screen as [open] starts it from another screen. */
    private fun storeLogin(open: (Activity) -> Unit): StoreLoginActivity {
        // A bare activity stands in as the screen that starts the store login, so the lambda has
        // an Activity to navigate from.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        open(host)
        // The login screen is built from the intent the host actually started, carrying whatever
        // extras openStoreLogin put in it.
        val activity = Robolectric.buildActivity(StoreLoginActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        Screens.settle()
        return activity
    }

    @Test
    fun theProfileOpensTheBackendsSignUpPageWithItsCampaign() {
        Screens.logIn(app, "store-signup-${System.nanoTime()}@example.com")
        val activity = storeLogin { Navigator.openStoreLogin(it, goToStoreSignupWeb = true, origin = DiscoverOrigin.PROFILE) }

        val webView = activity.findViewById<WebView>(R.id.consent_webview)
        // The expected URL is built from the default locale's tag. For example, with en-US the
        // page is mystore/signup/en-US?utm_campaign=profile_page; the PROFILE origin is what gives
        // profile_page.
        assertEquals(StubBackend.URL + "mystore/signup/${Locale.getDefault().toLanguageTag()}?utm_campaign=profile_page",
            shadowOf(webView).lastLoadedUrl)
    }

    /** Once the sign-up page has sent the store's sign-up, the new store's page opens. */
    @Test
    fun theSignedUpStoresPageOpensOnceThePageHasSentIt() {
        val token = Screens.logIn(app, "store-sent-${System.nanoTime()}@example.com")
        val activity = storeLogin { Navigator.openStoreLogin(it, goToStoreSignupWeb = true, origin = DiscoverOrigin.PROFILE) }
        // Seeded after the screen opens but before the binding is called, under this user's token,
        // as the store URL the stub hands back.
        StubBackend.post("stub/myStore", JSONObject().put("url", StubBackend.URL + "mystore/corner-bakery"), token)

        // The binding object registered on the web view under the name Android is fetched and
        // called directly, as the page's script would call it.
        val webView = activity.findViewById<WebView>(R.id.consent_webview)
        (shadowOf(webView).getJavascriptInterface("Android") as ContentBinding).request("{}")
        Screens.settle(1000)
        // The web view's last load must be the seeded store URL.
        assertEquals(StubBackend.URL + "mystore/corner-bakery", shadowOf(webView).lastLoadedUrl)
    }

    @Test
    fun aStoreRecommendedFromTheIntroReachesSupport() {
        val email = "recommend-${System.nanoTime()}@example.com"
        Screens.logIn(app, email)
        val activity = storeLogin { Navigator.openStoreLogin(it) }

        // The recommend button switches the screen to the recommendation form.
        activity.findViewById<Button>(R.id.btnRecommendStore)!!.performClick()
        Screens.settle(500)
        val next = activity.findViewById<Button>(R.id.btn_next)!!
        // Next stays disabled until both the store name and the contact number are filled in.
        assertEquals(false, next.isEnabled)
        activity.findViewById<InputFieldView>(R.id.edt_store_name)!!.inputField.setText("Corner Bakery")
        // The number is typed without a calling code; the mail is expected to show +44 12345678,
        // so one is added before sending.
        activity.findViewById<InputFieldView>(R.id.edt_contact_number)!!.inputField.setText("12345678")
        assertTrue(next.isEnabled)
        next.performClick()
        Screens.settle()

        // The support outbox is read with a plain OkHttp call to the stub, outside the app's own
        // client.
        val mails = JSONArray(OkHttpClient().newCall(Request.Builder().url(StubBackend.URL + "stub/outbox?email=support").build())
            .execute().body!!.string())
        // The last mail in the outbox array is taken as the one this test sent.
        val body = mails.getJSONObject(mails.length() - 1).getString("body")
        assertTrue(body, email in body && "Store: Corner Bakery" in body && "Phone: +44 12345678" in body)
        // Sending the recommendation also finishes the screen.
        assertTrue(activity.isFinishing)
    }
}
