/*
 * Checks how the OkHttpClientProvider's client handles tokens against StubBackend. startup posts
 * an empty JSON body to the startup endpoint through the provider's default client and returns the
 * status. In the first test, a refused access token is replaced by a refresh and the call still
 * answers 200; so is one past its lifetime. In the second test, a refused refresh token logs out
 * through TokenManager's onLogout and clears both tokens.
 */
package app.network

import android.app.Application
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.test.core.app.ApplicationProvider
import app.coroutine.lambda.PreferenceStore
import app.coroutine.lambda.TokenManager
import app.experiment.AppConfig
import java.io.File
import java.nio.file.Files
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The session's requests carry its token, and a refused token is refreshed or ends the session. */
@RunWith(RobolectricTestRunner::class)
class SessionTest {
    private val application = ApplicationProvider.getApplicationContext<Application>()
    private val tokenManager = TokenManager(
        PreferenceDataStoreFactory.create { File(Files.createTempDirectory("tokens").toFile(), "t.preferences_pb") }
    )
    private val provider = OkHttpClientProvider(application, tokenManager, "run-1", AppConfig(application, PreferenceStore()))

    init {
        StubBackend.start()
        // Makes sure the app's base URL points at StubBackend before any request goes out.
        assertEquals(StubBackend.URL, AppConfig.instance.baseUrl)
    }

    private fun startup(): Int {
        val request = Request.Builder().url(StubBackend.URL + "api/app/v1/onStartup")
            .post("{}".toRequestBody("application/json".toMediaType())).build()
        return provider.getClient(ServiceOptions.DEFAULT).newCall(request).execute().use { it.code }
    }

    @Test
    fun refusedAccessTokenIsRefreshedAndTheCallRetried() {
        val tokens = StubBackend.logIn("keep@example.com")
        // "stale" was never issued by the backend, so the first startup call is refused. The
        // client must then refresh with the real refresh token.
        tokenManager.saveTokens("stale", tokens.getString("refresh_token"), 3600)

        assertEquals(200, startup())
        val fresh = tokenManager.accessToken!!
        assertNotEquals("stale", fresh)
        // The refresh also rotates the refresh token, so the old one is no longer stored.
        assertNotEquals(tokens.getString("refresh_token"), tokenManager.refreshToken)
        // The new access token works on its own when sent straight to the backend.
        assertEquals(200, StubBackend.post("api/app/v1/onStartup", JSONObject(), fresh).first)

        // An access token past its lifetime is refreshed before the call goes out.
        tokenManager.saveTokens(fresh, tokenManager.refreshToken!!, 0)
        assertEquals(200, startup())
        assertNotEquals(fresh, tokenManager.accessToken)
    }

    @Test
    fun refusedRefreshTokenEndsTheSession() {
        var loggedOut = false
        tokenManager.onLogout = { loggedOut = true }
        tokenManager.saveTokens("stale", "spent", 3600)

        // With both tokens rejected, the 401 reaches the caller instead of a retry succeeding.
        assertEquals(401, startup())
        assertTrue(loggedOut)
        assertNull(tokenManager.accessToken)
        assertNull(tokenManager.refreshToken)
    }
}
