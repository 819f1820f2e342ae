/*
 * Checks the push service in two ways. A new token is kept in the app's preferences when a session
 * exists, and none is kept without one. A data message with a title and body is posted as a
 * notification, while one with neither posts nothing. The first test logs in, saves the tokens and
 * runs the app-start fetch before building the service. The second builds the service with no
 * login at all.
 */
package push

import android.app.NotificationManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.coroutine.lambda.PreferenceStore
import app.coroutine.lambda.TokenManager
import app.network.StubBackend
import app.testing.Screens
import com.app.tgtg.App
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import repositories.SessionManager

/** The push service registers the device's token with the backend and shows the pushes that arrive. */
@RunWith(RobolectricTestRunner::class)
class PushMessagingServiceTest {
    private val app = ApplicationProvider.getApplicationContext<App>()

    /**
     * The registered token lives under the preference key pushToken, and null means none was kept.
     */
    private fun keptToken(): String? = PreferenceStore.appDataStorage.getString("pushToken", null)

    private fun awaitToken(): String? {
        // Polls up to 50 times at 100 ms, about 5 seconds, and then returns whatever is there,
        // null included.
        repeat(50) { if (keptToken() == null) Thread.sleep(100) }
        return keptToken()
    }

    @Test
    fun tokenIsRegisteredAndPushesShow() {
        StubBackend.start()
        val tokens = StubBackend.logIn("push@example.com")
        (app.component.tokenManagerProvider.get() as TokenManager)
            .saveTokens(tokens.getString("access_token"), tokens.getString("refresh_token"), 3600)
        // getOrThrow fails the test at once if the app-start fetch fails, rather than later at the
        // token check.
        runBlocking { (app.component.sessionManagerProvider.get() as SessionManager).fetchAppStart().getOrThrow() }
        val service = Robolectric.buildService(PushMessagingService::class.java).create().get()

        service.onNewToken("token-1")
        assertEquals("token-1", awaitToken())

        service.onMessageReceived(RemoteMessage.Builder("app").addData("title", "Your bag").addData("body", "Collect it").build())
        // Gives the service time to post the notification before the notification manager is read.
        Screens.settle(300)
        val shown = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications
        assertEquals(1, shown.size)
        // android.title is the extras key under which a Notification keeps its title.
        assertEquals("Your bag", shown[0].extras.getString("android.title"))
    }

    @Test
    fun tokenIsNotKeptWithoutASessionAndEmptyPushesShowNothing() {
        StubBackend.start()
        val service = Robolectric.buildService(PushMessagingService::class.java).create().get()
        service.onNewToken("token-2")
        // An absence can't be polled for, so the test waits a fixed 1.5 seconds before checking
        // that nothing was kept.
        Thread.sleep(1500)
        assertNull(keptToken())

        // A message with neither title nor body must post no notification.
        service.onMessageReceived(RemoteMessage.Builder("app").addData("other", "x").build())
        val shown = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications
        assertEquals(0, shown.size)
    }
}
