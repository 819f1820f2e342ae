/*
 * Checks that the backend's app settings can stop the app. The test posts a minimum app version to
 * StubBackend, logs in and starts MainActivity. It expects MainActivity to finish and open
 * ServerMessageActivity with the update-required text, and a back press there ends that screen
 * with result code 1. A second test calls AppSettings.blocksVersion directly with version strings.
 */
package com.app.tgtg.feature

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.network.StubBackend
import app.testing.Screens
import com.app.tgtg.App
import com.app.tgtg.R
import com.app.tgtg.feature.main.MainActivity
import com.app.tgtg.model.remote.AppSettings
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** App settings that block this app version put the server's message in place of the screen. */
@RunWith(RobolectricTestRunner::class)
class ServerMessageActivityTest {
    private val app = ApplicationProvider.getApplicationContext<App>()

    @Test
    fun aBlockedVersionShowsTheMessageAndBackLeaves() {
        StubBackend.start()
        StubBackend.post("stub/appSettings", JSONObject().put("minimum_app_version", "26.1"))
        try {
            // The nanoTime suffix gives each run its own e-mail address, so no account made by an
            // earlier run is reused.
            Screens.logIn(app, "blocked-${System.nanoTime()}@example.com")
            val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            // Runs the main looper's pending work, so the settings check has started the next
            // screen before nextStartedActivity is read.
            shadowOf(Looper.getMainLooper()).idle()
            val next = shadowOf(main).nextStartedActivity
            // The !! requires the started intent to name its activity explicitly.
            assertEquals(ServerMessageActivity::class.java.name, next.component!!.className)
            assertEquals(app.getString(R.string.server_message_update_required), next.getStringExtra("MESSAGE"))
            assertTrue(main.isFinishing)

            val message = Robolectric.buildActivity(ServerMessageActivity::class.java, next).setup().get()
            message.onBackPressedDispatcher.onBackPressed()
            assertEquals(1, shadowOf(message).resultCode)
            assertTrue(message.isFinishing)
        } finally {
            // Sits in finally, so the minimum goes back to "0" even when an assertion above fails.
            StubBackend.post("stub/appSettings", JSONObject().put("minimum_app_version", "0"))
        }
    }

    @Test
    fun versionsCompareByTheirNumbers() {
        val settings = AppSettings(minimumAppVersion = "25.9")
        // Version parts compare as numbers: 25.11.0 is not below 25.9 since 11 > 9, although as
        // text "25.11.0" sorts before "25.9". An equal version is not blocked, a null one is, and
        // default settings block nothing.
        assertFalse(settings.blocksVersion("25.11.0"))
        assertTrue(settings.blocksVersion("25.8.9"))
        assertFalse(settings.blocksVersion("25.9"))
        assertTrue(settings.blocksVersion(null))
        assertFalse(AppSettings().blocksVersion("1.0"))
    }
}
