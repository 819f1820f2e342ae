/*
 * Launches the app from its launcher intent with the stub backend running and no session saved. It
 * then checks that SplashActivity starts LoginActivity with origin SPLASH and finishes itself. The
 * log-in screen, built from that intent, must show the e-mail entry among its texts.
 */
package com.app.tgtg.feature.login

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.network.StubBackend
import app.testing.Screens
import events.DiscoverOrigin
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The launcher's splash screen sends a logged-out user to the log-in screen, which shows its landing. */
@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    @Test
    fun loggedOutUserReachesLogin() {
        StubBackend.start()
        val application = ApplicationProvider.getApplicationContext<Application>()
        val launch = application.packageManager.getLaunchIntentForPackage(application.packageName)!!
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        // The first start that the splash recorded; its class and ORIGIN extra are checked next.
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, next.component!!.className)
        assertEquals(DiscoverOrigin.SPLASH, next.getSerializableExtra("ORIGIN"))
        assertTrue(splash.isFinishing)
        val login = Robolectric.buildActivity(LoginActivity::class.java, next).setup().get()
        Screens.settle()
        // `Screens.texts` collects the screen's texts; the landing is recognised by its e-mail
        // button label.
        assertTrue("Continue with e-mail" in Screens.texts(login))
    }
}
