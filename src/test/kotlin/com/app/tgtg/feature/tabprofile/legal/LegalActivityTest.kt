/*
 * Opens the legal screen for a logged-in user and taps its three entries in turn. Each intent the
 * screen starts is checked through the Robolectric shadow. The terms open the web view with the
 * terms URL, the privacy settings open their own screen, and account deletion opens the privacy
 * action screen with DELETE_ACCOUNT. The email includes System.nanoTime, so each run logs in as a
 * different user.
 */
package com.app.tgtg.feature.tabprofile.legal

import androidx.test.core.app.ApplicationProvider
import app.testing.Screens
import com.app.tgtg.App
import com.app.tgtg.feature.tabprofile.legal.privacy.evrilio.EvriLioActivity
import com.app.tgtg.feature.webview.ui.WebViewActivity
import com.app.tgtg.feature.tabprofile.legal.privacy.privacyaction.PrivacyActionActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The legal screen opens the terms in the web view, the privacy settings and the data requests. */
@RunWith(RobolectricTestRunner::class)
class LegalActivityTest {
    private val app = ApplicationProvider.getApplicationContext<App>()

    @Test
    fun theLegalPagesOpen() {
        Screens.logIn(app, "legal-${System.nanoTime()}@example.com")
        val activity = Robolectric.buildActivity(LegalActivity::class.java).setup().get()
        Screens.settle(500)

        Screens.click(activity, "Terms and conditions")
        // nextStartedActivity takes the intent off the shadow's queue, so each later call returns
        // the next screen started.
        val terms = shadowOf(activity).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, terms.component!!.className)
        // This checks the URL extra the screen passes, not what the web view loads.
        assertEquals("https://localhost/terms", terms.getStringExtra("URL"))

        Screens.click(activity, "Privacy settings")
        assertEquals(EvriLioActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        Screens.click(activity, "Delete my account")
        val delete = shadowOf(activity).nextStartedActivity
        assertEquals(PrivacyActionActivity::class.java.name, delete.component!!.className)
        assertEquals("DELETE_ACCOUNT", delete.getStringExtra("ACTION"))
    }
}
