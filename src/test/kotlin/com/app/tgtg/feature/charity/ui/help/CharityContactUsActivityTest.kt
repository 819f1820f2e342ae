/*
 * Logs a charity user in, types a message into CharityContactUsActivity, sends it and checks the
 * thank-you text. It then reads the backend's outbox for support over plain HTTP and expects the
 * newest mail to carry both the account's e-mail and the message.
 */
package com.app.tgtg.feature.charity.ui.help

import androidx.test.core.app.ApplicationProvider
import app.network.StubBackend
import app.testing.Charities
import app.testing.Screens
import com.app.tgtg.App
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONArray
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The charity's message to support reaches support's mail, to be answered to the account's e-mail. */
@RunWith(RobolectricTestRunner::class)
class CharityContactUsActivityTest {
    private val app = ApplicationProvider.getApplicationContext<App>()

    @Test
    fun messageReachesSupport() {
        Charities.logIn(app, "help@example.org", "22222222")
        val activity = Robolectric.buildActivity(CharityContactUsActivity::class.java).setup().get()
        Screens.settle()
        Screens.type(activity, "Your message", "We could not collect today.")
        Screens.click(activity, "Send")
        Screens.settle()
        assertTrue("Thank you. Your message was sent, and we'll answer by e-mail." in Screens.texts(activity))
        // A GET made outside the app's own client; the outbox answers a JSON array of mails, and
        // only its last entry is checked.
        val mails = OkHttpClient().newCall(Request.Builder().url(StubBackend.URL + "stub/outbox?email=support").build())
            .execute().use { JSONArray(it.body!!.string()) }
        // The answer address and the message stand on adjacent lines, joined by a newline.
        assertTrue(mails.getJSONObject(mails.length() - 1).getString("body")
            .contains("Answer to help@example.org:\nWe could not collect today."))
    }
}
