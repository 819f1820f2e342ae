package com.app.tgtg.feature.oblarel.ui

import android.provider.Settings
import app.network.StubBackend
import app.testing.Charities
import app.testing.Screens
import com.app.tgtg.feature.charity.ui.MainCharityActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A charity without an account signs up by e-mail in its country and logs in with the mailed code. */
@RunWith(RobolectricTestRunner::class)
class OblaRelActivityTest {
    private val controller = Robolectric.buildActivity(OblaRelActivity::class.java)

    /** The screen closes, so that no frame of its (a text field's cursor, a spinner) waits beyond the test. */
    @After
    fun close() {
        controller.pause().stop().destroy()
        Screens.settle(200)
    }

    private fun codeScreen(email: String): OblaRelActivity {
        StubBackend.start()
        val activity = controller.setup().get()
        // The first screen's field is composed once the JVM's first Compose frame ran, which a loaded machine delays.
        Screens.settle(3000)
        Screens.type(activity, "", email)
        Screens.click(activity, "Next")
        Screens.settle()
        Screens.click(activity, "United Kingdom")
        Screens.click(activity, "Continue")
        Screens.settle()
        return activity
    }

    @Test
    fun signUpAndLogIn() {
        val activity = codeScreen("new@example.org")
        assertTrue("Enter the code that we sent to new@example.org" in Screens.texts(activity))
        Screens.type(activity, "", Charities.mailedCode("new@example.org"))
        // The log-in's spinner turns until the screen closes: with animations off it draws once instead of holding the
        // looper with one frame after another.
        Settings.Global.putFloat(activity.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        Screens.click(activity, "Continue")
        Screens.settle()
        assertEquals(MainCharityActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun wrongCodeIsRefused() {
        val activity = codeScreen("wrong@example.org")
        Screens.type(activity, "", "not-the-code")
        Screens.click(activity, "Continue")
        Screens.settle()
        assertTrue("That code is not right. Try again." in Screens.texts(activity))
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
