package app.testing

import androidx.test.core.app.ApplicationProvider
import app.coroutine.lambda.TokenManager
import app.network.StubBackend
import com.app.tgtg.App
import kotlinx.coroutines.runBlocking
import repositories.SessionManager

/** Logs a new user in as the app does (the tokens kept, then the start data loaded); answers the access token. */
fun logInNewUser(name: String): String {
    StubBackend.start()
    val component = ApplicationProvider.getApplicationContext<App>().component
    val tokens = StubBackend.logIn("$name-${System.nanoTime()}@example.com")
    (component.tokenManagerProvider.get() as TokenManager)
        .saveTokens(tokens.getString("access_token"), tokens.getString("refresh_token"), 3600)
    runBlocking { (component.sessionManagerProvider.get() as SessionManager).fetchAppStart().getOrThrow() }
    return tokens.getString("access_token")
}
