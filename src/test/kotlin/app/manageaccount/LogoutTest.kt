/*
 * Checks that logging out through SettingsViewModel ends the session and clears the stored user.
 * The test starts StubBackend and logs a user in there. It saves the returned tokens in the app
 * component's TokenManager and runs the session manager's app-start fetch, so a logged-in session
 * and a current user exist. It then builds a SettingsViewModel from the component's providers and
 * calls onLogout. It pumps the Robolectric main looper until the callback fires or ten seconds
 * pass, then checks that the session is logged out and no user id remains.
 */
package app.manageaccount

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.coroutine.lambda.TokenManager
import app.discover.AuthRepository
import app.discover.DiscoverRepository
import app.discover.UserRepository
import app.evdebex.model.FavouriteWidgetRepository
import app.experiment.AppConfig
import app.network.StubBackend
import com.app.tgtg.App
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import repositories.SessionManager
import tracking.EventTrackingManager

/** The settings screen's log-out ends the session on this device and forgets the user. */
@RunWith(RobolectricTestRunner::class)
class LogoutTest {
    @Test
    fun loggingOutEndsTheSessionAndForgetsTheUser() {
        StubBackend.start()
        val component = ApplicationProvider.getApplicationContext<App>().component
        val session = component.sessionManagerProvider.get() as SessionManager
        val users = component.userRepositoryProvider.get() as UserRepository
        val tokens = StubBackend.logIn("logout@example.com")
        (component.tokenManagerProvider.get() as TokenManager)
            .saveTokens(tokens.getString("access_token"), tokens.getString("refresh_token"), 3600)
        // The app-start fetch uses the saved tokens. The user must be logged in and known before
        // the log-out, or the final checks could pass without onLogout doing anything.
        assertTrue(runBlocking { session.fetchAppStart() }.isSuccess)
        assertTrue(session.session.isLoggedIn())
        assertEquals("logout@example.com", users.currentUser().email)

        val viewModel = SettingsViewModel(
            users,
            component.authRepositoryProvider.get() as AuthRepository,
            component.eventTrackingManagerProvider.get() as EventTrackingManager,
            component.favouriteWidgetRepositoryProvider.get() as FavouriteWidgetRepository,
            component.appConfigProvider.get() as AppConfig,
            component.discoverRepositoryProvider.get() as DiscoverRepository,
        )
        // Set only by the onLogout callback and read by the wait loop below.
        var loggedOut = false
        viewModel.onLogout { loggedOut = true }
        val deadline = System.currentTimeMillis() + 10_000
        // The log-out can finish on the main looper, which Robolectric runs only when idled, so
        // the loop idles it every 10 ms. The 10 s deadline keeps a stuck log-out from hanging the
        // test; the assertion after the loop then fails instead.
        while (!loggedOut && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }

        assertTrue(loggedOut)
        assertFalse(session.session.isLoggedIn())
        assertNull(users.getUserId())
    }
}
