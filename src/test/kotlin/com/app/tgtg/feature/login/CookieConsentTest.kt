/*
 * Starts the app at the cookie consent dialog for a logged-in user, presses one of its buttons,
 * and checks what TrackingSettingsManager kept. Each test settles for up to 4000 ms after the
 * click, so the answer can be saved and the splash can move on before the checks. Both tests
 * expect the splash to start MainActivity next. The second test writes a marketing opt-in into the
 * settings data store before the app starts, so the dialog reads it and says so.
 */
package com.app.tgtg.feature.login

import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import app.coroutine.lambda.TrackingSettingsManager
import app.testing.Screens
import app.testing.startAtCookieConsent
import com.app.tgtg.App
import com.app.tgtg.R
import com.app.tgtg.feature.main.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A logged-in user's app start asks for the cookie consent first; the answer is kept and the app goes on. */
@RunWith(RobolectricTestRunner::class)
class CookieConsentTest {
    private val app = ApplicationProvider.getApplicationContext<App>()

    @Test
    fun acceptingAllIsKeptAndTheMainScreenOpens() {
        val (splash, dialog) = startAtCookieConsent("consent")
        assertTrue(dialog.isShowing)

        // The positive button accepts all tracking.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        Screens.settle(4000)
        val settings = app.component.trackingSettingsManagerProvider.get() as TrackingSettingsManager
        // The saved check runs inside runBlocking, called from the test thread.
        assertTrue(runBlocking { settings.isTrackingSettingsSaved() })
        assertTrue(settings.isTrackingAllowed())
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
    }

    /** A user whose kept preferences allow marketing is told so; "Necessary only" turns it off, and the app goes on. */
    @Test
    fun necessaryOnlyTurnsAnEarlierMarketingOptInOff() {
        val settings = app.component.trackingSettingsManagerProvider.get() as TrackingSettingsManager
        // This must come before startAtCookieConsent, so the kept marketing opt-in is already
        // there when the dialog builds its message.
        runBlocking { settings.settingsDataStore.edit { it[booleanPreferencesKey("allowMarketingDataCollection")] = true } }
        val (splash, dialog) = startAtCookieConsent("necessary")
        assertTrue(dialog.findViewById<TextView>(android.R.id.message)!!.text.contains(app.getString(R.string.cookie_consent_marketing_allowed)))

        // The negative button is "Necessary only"; it must both save the answer and turn tracking
        // off.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        Screens.settle(4000)
        assertTrue(runBlocking { settings.isTrackingSettingsSaved() })
        assertFalse(settings.isTrackingAllowed())
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
    }
}
