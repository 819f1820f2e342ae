/*
 * Walks the charity log-out. It logs in as a charity user, opens MainCharityActivity's Info, and
 * checks that Log out asks first and that Cancel closes the question. It then confirms and checks
 * that LoginActivity starts, the device's tokens are gone and the old access token is refused.
 */
package com.app.tgtg.feature.charity.ui

import androidx.test.core.app.ApplicationProvider
import app.coroutine.lambda.TokenManager
import app.network.StubBackend
import app.testing.Charities
import app.testing.Screens
import com.app.tgtg.App
import com.app.tgtg.feature.login.LoginActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The charity app's info is the first commit's account screen (app.navigation.ScreenContent); its log-out asks
 * first, then ends the session at the backend and on the device and opens the log-in.
 */
@RunWith(RobolectricTestRunner::class)
class CharityAccountScreenTest {
    private val app = ApplicationProvider.getApplicationContext<App>()

    @Test
    fun logOutAsksThenEndsTheSession() {
        // Keeps the access token that the log-in returns, to try it against the backend after the
        // log-out.
        val access = Charities.logIn(app, "account@example.org", "56565656")
        val activity = Robolectric.buildActivity(MainCharityActivity::class.java).setup().get()
        // Lets the screen load before its tabs are clicked.
        Screens.settle()
        Screens.click(activity, "Info")
        Screens.click(activity, "Log out")
        assertTrue(Screens.shows(activity, "Log out of the charity app?"))
        Screens.click(activity, "Cancel")
        assertFalse("Log out of the charity app?" in Screens.texts(activity))
        // The first click asks again; the second hits the question's own answer, which is also
        // labelled Log out.
        Screens.click(activity, "Log out")
        Screens.click(activity, "Log out")
        Screens.settle()
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertFalse((app.component.tokenManagerProvider.get() as TokenManager).hasTokens())
        // A 401 for the old token shows that the backend ended the session as well.
        assertEquals(401, StubBackend.post("api/charity/userdetails/v1", JSONObject(), access).first)
    }
}
