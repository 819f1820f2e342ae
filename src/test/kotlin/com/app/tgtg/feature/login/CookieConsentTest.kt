package com.app.tgtg.feature.login

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.test.core.app.ApplicationProvider
import app.coroutine.lambda.TrackingSettingsManager
import app.testing.Screens
import com.app.tgtg.App
import com.app.tgtg.feature.main.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 64: a logged-in user's app start asks for the cookie consent first; the answer is kept and the app goes on. */
@RunWith(RobolectricTestRunner::class)
class CookieConsentTest {
    private val app = ApplicationProvider.getApplicationContext<App>()

    @Test
    fun acceptingAllIsKeptAndTheMainScreenOpens() {
        Screens.logIn(app, "consent-${System.nanoTime()}@example.com")
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        Screens.settle()
        val dialog = (splash.supportFragmentManager.findFragmentByTag("Cookies Fragment") as DialogFragment).dialog as AlertDialog
        assertTrue(dialog.isShowing)

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        Screens.settle(4000)
        val settings = app.component.trackingSettingsManagerProvider.get() as TrackingSettingsManager
        assertTrue(runBlocking { settings.isTrackingSettingsSaved() })
        assertTrue(settings.isTrackingAllowed())
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
    }
}
