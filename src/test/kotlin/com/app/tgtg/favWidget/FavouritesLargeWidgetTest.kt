/*
 * Drives the favourites widget's update directly. Each update call builds a widget, lets it
 * receive an intent, runs WidgetUpdateLambda for the one bound id, and reads a TextView back from
 * the view the shadow AppWidgetManager keeps. The single test walks one sequence of states: logged
 * out, logged in with no favourites, then with one favourite. Each state depends on the one before
 * it, so the steps must stay in this order.
 */
package com.app.tgtg.favWidget

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.coroutine.lambda.TokenManager
import app.evdebex.model.WidgetUpdateLambda
import app.network.StubBackend
import com.app.tgtg.App
import com.app.tgtg.R
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import repositories.SessionManager

/** The favourites widget shows what the graph's session and the backend give. */
@RunWith(RobolectricTestRunner::class)
class FavouritesLargeWidgetTest {
    private val app = ApplicationProvider.getApplicationContext<App>()
    private val manager = AppWidgetManager.getInstance(app)
    /**
     * This id is bound to FavouritesLargeWidget at the start of the test; update reads its view
     * from the shadow manager.
     */
    private val widgetId = 7

    private fun update(id: Int = R.id.widget_message_text): String {
        val widget = FavouritesLargeWidget()
        widget.onReceive(app, Intent("open"))
        // WidgetUpdateLambda is invoked as a function and run to completion, so the widget's views
        // are set before the shadow is read.
        runBlocking { WidgetUpdateLambda(widget, app, intArrayOf(widgetId), manager)() }
        // The id defaults to the message line, which holds both the logged-out text and the
        // no-favourites text.
        return shadowOf(manager).getViewFor(widgetId).findViewById<TextView>(id)!!.text.toString()
    }

    @Test
    fun loggedOutThenLoggedInWithoutFavourites() {
        StubBackend.start()
        shadowOf(manager).bindAppWidgetId(widgetId, ComponentName(app, FavouritesLargeWidget::class.java))
        // The device is online.
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        // Only the INTERNET capability is added, and it is set on the shadow's active network.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        assertEquals(app.getString(R.string.widget_logged_out_text), update())

        // A log-in keeps the tokens; the start data that follows it, the user's id.
        val tokens = StubBackend.logIn("widget@example.com")
        (app.component.tokenManagerProvider.get() as TokenManager)
            .saveTokens(tokens.getString("access_token"), tokens.getString("refresh_token"), 3600)
        runBlocking { (app.component.sessionManagerProvider.get() as SessionManager).fetchAppStart().getOrThrow() }
        // With tokens and start data loaded but no favourite at the stub, the message switches to
        // the no-favourites text.
        assertEquals(app.getString(R.string.widget_no_favourites_text), update())

        // A favourite shows in the widget's first slot, between the dividers a home screen can inflate.
        StubBackend.post("api/user/favorite/v1/3001/update", JSONObject().put("is_favorite", true), tokens.getString("access_token"))
        // The favourite for item 3001 is set at the stub with the user's token, and this update
        // reads its name into the first item slot.
        assertEquals("Bakery bag", update(R.id.widget_item1_item_name))
    }
}
