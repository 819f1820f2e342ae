/*
 * Exercises ApiService as ServiceFactoryImpl builds it over an OkHttpClientProvider, against
 * StubBackend. One test logs in with the PIN read from the backend's outbox, then makes an
 * authenticated call. Another swaps in a client whose dispatcher runs calls on the calling thread,
 * to check that an answer arriving before the suspend call suspends is still read. The last checks
 * that a wrong PIN and a pending polling log-in come back as failed results that carry their HTTP
 * status.
 */
package app.network

import android.app.Application
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.test.core.app.ApplicationProvider
import app.coroutine.lambda.PreferenceStore
import app.coroutine.lambda.TokenManager
import app.experiment.AppConfig
import com.app.tgtg.model.remote.UserData
import com.app.tgtg.model.remote.user.requests.AuthByRequestPinRequest
import com.app.tgtg.model.remote.user.requests.AuthByRequestPollingIdRequest
import com.app.tgtg.model.remote.user.requests.EmailAuthenticateRequest
import java.io.File
import java.nio.file.Files
import java.util.concurrent.AbstractExecutorService
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import okhttp3.Dispatcher
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import api.ApiException
import retrofit2.HttpException

/** The e-mail log-in through the data layer: ApiService, as ServiceFactoryImpl builds it, logs in with an e-mailed PIN. */
@RunWith(RobolectricTestRunner::class)
class ApiServiceTest {
    private val application = ApplicationProvider.getApplicationContext<Application>()
    /**
     * JUnit builds a new test instance for each test, and each instance gets a fresh temp
     * directory, so every test starts with an empty token store.
     */
    private val tokenManager = TokenManager(
        PreferenceDataStoreFactory.create { File(Files.createTempDirectory("tokens").toFile(), "t.preferences_pb") }
    )
    private val config = AppConfig(application, PreferenceStore())
    private val api = ServiceFactoryImpl(config, OkHttpClientProvider(application, tokenManager, "run-2", config))
        .create(ApiService::class.java, ServiceOptions.DEFAULT)

    /**
     * The backend must be up before any api call; start launches it only if nothing is listening
     * yet.
     */
    init {
        StubBackend.start()
    }

    /**
     * Reads the backend's outbox for the address and takes the digits after "code is" in the last
     * mail's body. It throws if the outbox is empty or the text is missing.
     */
    private fun mailedPin(email: String): String {
        val outbox = OkHttpClient().newCall(Request.Builder().url(StubBackend.URL + "stub/outbox?email=$email").build())
            .execute().use { JSONArray(it.body!!.string()) }
        val mail = outbox.getJSONObject(outbox.length() - 1).getString("body")
        return Regex("code is (\\d+)").find(mail)!!.groupValues[1]
    }

    @Test
    fun pinLogInGivesTokensThatTheUserCallsUse() = runBlocking {
        val email = "pin@example.com"
        // Makes sure the account exists with terms accepted. Its returned tokens go unused,
        // because the test logs in again through the api.
        StubBackend.logIn(email)
        // The polling id answered here must be quoted in the PIN request.
        val pollingId = api.getAuthByEmail(EmailAuthenticateRequest("ANDROID", email)).getOrThrow().pollingId!!

        val tokens = api.authByRequestPin(AuthByRequestPinRequest("ANDROID", email, mailedPin(email), pollingId)).getOrThrow()
        // The tokens are saved for the client to send with the next call, and updateUser's answer
        // shows that the call went through as the user.
        tokenManager.saveTokens(tokens.accessToken, tokens.refreshToken, tokens.accessTokenTtlSeconds)

        assertEquals("Ann", api.updateUser(UserData(name = "Ann")).getOrThrow().name)
    }

    @Test
    fun answerThatComesBeforeTheCallSuspendsIsReadAsWell() = runBlocking {
        // A client that runs each call on the caller's thread answers before the suspend call can suspend.
        val onCallersThread = object : AbstractExecutorService() {
            // Running the command inline makes OkHttp's enqueued call complete before enqueue
            // returns.
            override fun execute(command: Runnable) = command.run()
            override fun shutdown() {}
            override fun shutdownNow() = mutableListOf<Runnable>()
            override fun isShutdown() = false
            override fun isTerminated() = false
            override fun awaitTermination(timeout: Long, unit: TimeUnit) = true
        }
        // The factory takes its client from getClient; here every ServiceOptions gets the same
        // inline-dispatching client.
        val direct = object : AppApi {
            override val tokenManager = this@ApiServiceTest.tokenManager
            override fun getClient(clientType: ServiceOptions) =
                OkHttpClient.Builder().dispatcher(Dispatcher(onCallersThread)).build()
        }
        val api = ServiceFactoryImpl(config, direct).create(ApiService::class.java, ServiceOptions.DEFAULT)
        StubBackend.logIn("direct@example.com")
        assertNotNull(api.getAuthByEmail(EmailAuthenticateRequest("ANDROID", "direct@example.com")).getOrThrow().pollingId)
    }

    @Test
    fun refusedOrWaitingCallIsAFailureWithItsStatus() = runBlocking {
        val email = "wrong@example.com"
        StubBackend.logIn(email)
        val pollingId = api.getAuthByEmail(EmailAuthenticateRequest("ANDROID", email)).getOrThrow().pollingId!!

        // "x" is not the mailed PIN, so the backend refuses it. exceptionOrNull takes the failure
        // out of the Result.
        val refused = api.authByRequestPin(AuthByRequestPinRequest("ANDROID", email, "x", pollingId)).exceptionOrNull()
        // The one exception is both an HttpException with the status and an ApiException with the
        // backend's error code.
        assertEquals(400, (refused as HttpException).code())
        // The backend's error code goes with it, as the log-in screens tell their errors apart by it.
        assertEquals("WRONG_PIN", (refused as ApiException).errorCode)

        // Before the e-mailed link is opened, the answer has no tokens: the log-in is still pending.
        val waiting = api.authByRequestPollingId(AuthByRequestPollingIdRequest("ANDROID", email, pollingId)).exceptionOrNull()
        // 202 means accepted but not done: no tokens come back, so the call still counts as a
        // failure.
        assertEquals(202, (waiting as HttpException).code())
    }
}
