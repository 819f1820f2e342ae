/*
 * Tests the privacy action screen in both of its actions, each started with an ACTION extra
 * through start(). For SEND_DATA, the overlay button opens a popup where an address is typed and
 * sent. The stub backend's outbox for that address is then queried over HTTP to confirm the mail.
 * For DELETE_ACCOUNT, the overlay button opens a confirmation dialog. After confirming, the screen
 * must start login and the user can no longer be refreshed.
 */
package com.app.tgtg.feature.tabprofile.legal.privacy.privacyaction

import android.content.Intent
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import app.discover.UserRepository
import app.network.StubBackend
import app.testing.Screens
import com.app.tgtg.App
import com.app.tgtg.R
import com.app.tgtg.feature.login.LoginActivity
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The privacy action screen sends the user's data to the address typed, or deletes the account. */
@RunWith(RobolectricTestRunner::class)
class PrivacyActionActivityTest {
    private val app = ApplicationProvider.getApplicationContext<App>()

    private fun start(action: String) = Robolectric.buildActivity(
        PrivacyActionActivity::class.java, Intent(app, PrivacyActionActivity::class.java).putExtra("ACTION", action),
    ).setup().get()

    /**
     * Reads the stub backend's outbox for one address with a plain OkHttp call, separate from the
     * app's client. use closes the response, and a missing body throws.
     */
    private fun outbox(email: String) = OkHttpClient().newCall(Request.Builder().url(StubBackend.URL + "stub/outbox?email=$email").build())
        .execute().use { JSONArray(it.body!!.string()) }

    @Test
    fun theDataGoesToTheAddressTyped() {
        Screens.logIn(app, "export-${System.nanoTime()}@example.com")
        val activity = start("SEND_DATA")
        (activity.binding.overlayView as Button).performClick()
        // The popup is reached through the application's shadow, which records the latest
        // PopupWindow shown.
        val popup = shadowOf(app).latestPopupWindow.contentView
        val address = "copy-${System.nanoTime()}@example.com"
        popup.requireViewById<EditText>(R.id.editTextEmail).setText(address)
        popup.requireViewById<Button>(R.id.send_button).performClick()
        Screens.settle()

        // The test expects result code 1338 and a finishing screen after the send.
        assertEquals(1338, shadowOf(activity).resultCode)
        assertTrue(activity.isFinishing)
        // The address carries its own nanoTime, so its outbox holds only this run's mail and index
        // 0 is that mail.
        assertEquals("Your data", outbox(address).getJSONObject(0).getString("subject"))
    }

    @Test
    fun aConfirmedDeletionEndsTheAccount() {
        Screens.logIn(app, "delete-${System.nanoTime()}@example.com")
        val activity = start("DELETE_ACCOUNT")
        (activity.binding.overlayView as Button).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        Screens.settle()

        // After the confirmation, the screen must start the login screen.
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        val users = app.component.userRepositoryProvider.get() as UserRepository
        // A failing refreshUser shows that the backend no longer has the account, not only that
        // the screen moved on.
        assertTrue(runBlocking { users.refreshUser() }.isFailure)
    }
}
