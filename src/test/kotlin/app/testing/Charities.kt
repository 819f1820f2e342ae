package app.testing

import app.coroutine.lambda.TokenManager
import app.network.StubBackend
import com.app.tgtg.App
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONArray
import org.json.JSONObject
import repositories.SessionManager

/** A charity partner made in the backend stand-in, and a user of it logged in to the app. */
object Charities {
    /** Makes the charity [charityId], whose partners are stores 1001 and 1002. */
    fun make(charityId: String, name: String = "Food Bank $charityId") {
        StubBackend.post("stub/charities", JSONObject().put("charity_id", charityId).put("charity_name", name)
            .put("store_ids", JSONArray(listOf("1001", "1002"))))
    }

    /** The log-in code that the stand-in last mailed to [email]. */
    fun mailedCode(email: String): String {
        val mails = OkHttpClient().newCall(Request.Builder().url(StubBackend.URL + "stub/outbox?email=$email").build())
            .execute().use { JSONArray(it.body!!.string()) }
        return Regex("code is (\\d+)").find(mails.getJSONObject(mails.length() - 1).getString("body"))!!.groupValues[1]
    }

    /** Logs [email] in to the app (its tokens kept, its start data loaded); with [charityId], linked to that charity. */
    fun logIn(app: App, email: String, charityId: String? = null): String {
        StubBackend.start()
        val tokens = StubBackend.logIn(email)
        val access = tokens.getString("access_token")
        if (charityId != null) {
            make(charityId)
            StubBackend.post("api/auth/charity/v1/verification/verify/$charityId", JSONObject(), access)
        }
        (app.component.tokenManagerProvider.get() as TokenManager)
            .saveTokens(access, tokens.getString("refresh_token"), 3600)
        runBlocking { (app.component.sessionManagerProvider.get() as SessionManager).fetchAppStart().getOrThrow() }
        return access
    }
}
