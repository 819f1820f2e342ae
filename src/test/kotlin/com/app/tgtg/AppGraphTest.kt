/*
 * Checks that the App component hands out one SessionManager, and that a log-in saved through the
 * graph's TokenManager is seen by that session. The session's start-data fetch then fills the
 * UserRepository with the logged-in user.
 */
package com.app.tgtg

import androidx.test.core.app.ApplicationProvider
import app.coroutine.lambda.TokenManager
import app.discover.UserRepository
import app.network.StubBackend
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import repositories.SessionManager

/** The process starts App, whose graph builds the session on one token manager and loads the start data. */
@RunWith(RobolectricTestRunner::class)
class AppGraphTest {
    @Test
    fun theGraphsSessionSeesTheLogInAndLoadsTheStartData() = runBlocking {
        StubBackend.start()
        val component = ApplicationProvider.getApplicationContext<App>().component
        val session = component.sessionManagerProvider.get() as SessionManager
        // Getting the same instance a second time is what lets the token saved below show up in
        // this session's isLoggedIn.
        assertSame(session, component.sessionManagerProvider.get())
        assertFalse(session.session.isLoggedIn())

        val tokens = StubBackend.logIn("graph@example.com")
        (component.tokenManagerProvider.get() as TokenManager)
            .saveTokens(tokens.getString("access_token"), tokens.getString("refresh_token"), 3600)
        // No call is made on the session between saving the tokens and this check; the session
        // sees them through the token manager the graph built it on.
        assertTrue(session.session.isLoggedIn())

        assertTrue(session.fetchAppStart().isSuccess)
        // The user's e-mail is only available after fetchAppStart has loaded the start data into
        // the repository.
        assertEquals("graph@example.com", (component.userRepositoryProvider.get() as UserRepository).user().email)
    }
}
