package app.testing

import androidx.test.core.app.ApplicationProvider
import app.coroutine.lambda.TokenManager
import app.network.StubBackend
import com.app.tgtg.App
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import repositories.SessionManager

/** A user logged in to the app, as the e-mail log-in leaves one, and orders made for them at the backend stand-in. */
object Orders {
    private val app get() = ApplicationProvider.getApplicationContext<App>()

    /** Logs a new user in: the graph's token manager keeps the tokens and the session loads the start data; answers the access token. */
    fun logIn(name: String): String {
        StubBackend.start()
        val tokens = StubBackend.logIn("$name-${System.nanoTime()}@example.com")
        (app.component.tokenManagerProvider.get() as TokenManager)
            .saveTokens(tokens.getString("access_token"), tokens.getString("refresh_token"), 3600)
        runBlocking { (app.component.sessionManagerProvider.get() as SessionManager).fetchAppStart().getOrThrow() }
        return tokens.getString("access_token")
    }

    /** An order of [itemId] for the user of [accessToken], as a paid purchase makes it. */
    fun order(accessToken: String, itemId: String, extra: JSONObject = JSONObject()): JSONObject =
        JSONObject(StubBackend.post("stub/orders", extra.put("item_id", itemId), accessToken).second)

    /** The user's orders by month as the backend lists them now, as text. */
    fun listed(accessToken: String): String = JSONObject(StubBackend.post("api/order/v8/", JSONObject(), accessToken).second).toString()

    /** The order as the backend has it now, for [accessToken]'s user. */
    fun fetch(accessToken: String, orderId: String): JSONObject =
        JSONObject(StubBackend.post("api/order/v8/$orderId", JSONObject(), accessToken).second).getJSONObject("order")
}
