package com.app.tgtg.feature.login

import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import app.coroutine.lambda.TrackingSettingsManager
import app.testing.Screens
import app.testing.startAtCookieConsent
import com.app.tgtg.App
import com.app.tgtg.feature.main.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 64: a logged-in user's app start asks for the cookie consent first; the answer is kept and the app goes on. */
@RunWith(RobolectricTestRunner::class)
class CookieConsentTest {
    private val app = ApplicationProvider.getApplicationContext<App>()

    @Test
    fun acceptingAllIsKeptAndTheMainScreenOpens() {
        val (splash, dialog) = startAtCookieConsent("consent")
        assertTrue(dialog.isShowing)

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        Screens.settle(4000)
        val settings = app.component.trackingSettingsManagerProvider.get() as TrackingSettingsManager
        assertTrue(runBlocking { settings.isTrackingSettingsSaved() })
        assertTrue(settings.isTrackingAllowed())
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
    }
}
