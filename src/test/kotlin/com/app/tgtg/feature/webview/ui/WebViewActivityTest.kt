/*
 * Opens WebViewActivity with a destination, URL, title resource and zoom flag in its intent, then
 * checks that the shadow web view last loaded that URL and that the title's text is on screen.
 */
package com.app.tgtg.feature.webview.ui

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import app.testing.Screens
import com.app.tgtg.App
import com.app.tgtg.R
import content.links.InfoPageType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The web view screen loads the page that it is opened with, under its title. */
@RunWith(RobolectricTestRunner::class)
class WebViewActivityTest {
    private val app = ApplicationProvider.getApplicationContext<App>()

    @Test
    fun thePageLoadsUnderItsTitle() {
        // TITLE is passed as a string resource id, and it is checked at the end as the resolved
        // text.
        val intent = Intent(app, WebViewActivity::class.java).putExtra("DESTINATION", InfoPageType.TERMS_AND_CONDITIONS)
            .putExtra("URL", "https://example.org/terms").putExtra("TITLE", R.string.legal_terms).putExtra("ALLOW_ZOOM", false)
        val activity = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        // The short settle gives the page load and the title time to be applied before they are
        // read.
        Screens.settle(500)
        assertEquals("https://example.org/terms", shadowOf(activity.webView).lastLoadedUrl)
        assertTrue("Terms and conditions" in Screens.texts(activity))
    }
}
