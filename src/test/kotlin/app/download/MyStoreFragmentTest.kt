/*
 * Checks that in My Store mode the main screen's tab loads the store owner's page in a WebView,
 * with the app version appended to it. The test first logs in a unique StubBackend user and
 * registers a page URL for that user. It then saves the tokens in the app's TokenManager, loads
 * the app-start data through SessionManager and switches My Store mode on. Only after all this
 * does it build MainActivity, so the tab is chosen with the session and the mode already in place.
 */
package app.download

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import app.coroutine.lambda.Analytics
import app.coroutine.lambda.TokenManager
import app.network.StubBackend
import app.testing.Screens
import com.app.tgtg.App
import com.app.tgtg.R
import com.app.tgtg.feature.main.MainActivity
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import repositories.SessionManager

/** In My Store mode the main screen's tab shows the store owner's My Store page, with the app's version. */
@RunWith(RobolectricTestRunner::class)
class MyStoreFragmentTest {
    private val app = ApplicationProvider.getApplicationContext<App>()

    /**
     * A depth-first search that returns the first WebView under view, or null when there is none.
     */
    private fun webView(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { webView(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun theStoreOwnersPageLoads() {
        StubBackend.start()
        // nanoTime makes the address unique, so a backend user left by an earlier test in the same
        // process is not reused.
        val tokens = StubBackend.logIn("store-owner-${System.nanoTime()}@example.com")
        val page = "https://mystore.example.com/?store=1001"
        StubBackend.post("stub/myStore", JSONObject().put("url", page), tokens.getString("access_token"))
        (app.component.tokenManagerProvider.get() as TokenManager)
            .saveTokens(tokens.getString("access_token"), tokens.getString("refresh_token"), 3600)
        // getOrThrow turns a failed app start into a test failure before any screen is built.
        runBlocking { (app.component.sessionManagerProvider.get() as SessionManager).fetchAppStart().getOrThrow() }
        Analytics.setMyStoreMode(true)

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        Screens.settle(500)
        val tab = main.supportFragmentManager.findFragmentById(R.id.main_fragment_container) as MyStoreFragment
        // The page URL already has a query, so the version is joined with "&", giving for example
        // ...?store=1001&appversion=25.11.0.
        assertEquals("$page&appversion=25.11.0", shadowOf(webView(tab.requireView())!!).lastLoadedUrl)
    }
}
