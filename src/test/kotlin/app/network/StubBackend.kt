package app.network

import java.io.File
import java.net.Socket
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject

/** The backend stand-in (stubs/backend.py) on the port of the app's base URL, started once for the test run. */
object StubBackend {
    const val URL = "http://localhost:8470/"
    private val client = OkHttpClient()

    /** Starts the stand-in unless it is already listening. */
    fun start() {
        if (!listening()) {
            val root = generateSequence(File("").absoluteFile) { it.parentFile }.first { File(it, "stubs/backend.py").exists() }
            val process = ProcessBuilder("python3", "stubs/backend.py", "8470").directory(root).inheritIO().start()
            Runtime.getRuntime().addShutdownHook(Thread { process.destroy() })
            repeat(100) { if (!listening()) Thread.sleep(100) }
        }
    }

    private fun listening() = runCatching { Socket("localhost", 8470).close() }.isSuccess

    fun post(path: String, body: JSONObject, accessToken: String? = null): Pair<Int, String> {
        val request = Request.Builder().url(URL + path)
            .post(body.toString().toRequestBody("application/json".toMediaType()))
            .apply { if (accessToken != null) header("Authorization", "Bearer $accessToken") }
            .build()
        client.newCall(request).execute().use { return it.code to it.body!!.string() }
    }

    /** Logs [email] in (signed up first, the terms accepted, where it has no account) with the PIN that the stand-in mails; answers the tokens. */
    fun logIn(email: String): JSONObject {
        val signUp = JSONObject().put("email", email).put("accept_terms", true)
        val pollingId = JSONObject(post("api/auth/v5/signUpByEmail", signUp).second)
            .getString("polling_id")
        val outbox = client.newCall(Request.Builder().url(URL + "stub/outbox?email=$email").build()).execute()
            .use { JSONArray(it.body!!.string()) }
        val pin = Regex("code is (\\d+)").find(outbox.getJSONObject(outbox.length() - 1).getString("body"))!!.groupValues[1]
        val login = JSONObject().put("email", email).put("request_polling_id", pollingId).put("request_pin", pin)
        return JSONObject(post("api/auth/v5/authByRequestPin", login).second)
    }
}
