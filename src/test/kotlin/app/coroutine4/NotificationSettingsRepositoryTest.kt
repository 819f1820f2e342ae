/*
 * Checks that notification settings written through a NotificationSettingsRepository come back
 * from that repository's own copy and from a newly built repository that fetches them from
 * StubBackend. It also checks that a fetch with no saved session throws and leaves settingsFlow
 * empty. The fields build one chain: a TokenManager over a preferences DataStore, an AppConfig, an
 * OkHttp client provider handed that same token manager, and the ServiceFactoryImpl that
 * NotificationSettingsApi is built on. The order matters: StubBackend starts in the init block,
 * and tokens are saved before the repository makes its first call.
 */
package app.coroutine4

import android.app.Application
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.test.core.app.ApplicationProvider
import app.coroutine.lambda.PreferenceStore
import app.coroutine.lambda.TokenManager
import app.experiment.AppConfig
import app.network.OkHttpClientProvider
import app.network.ServiceFactoryImpl
import app.network.StubBackend
import app.notification.NotificationSettingsApi
import com.app.tgtg.model.remote.DailyReminder
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The user's push notification settings, saved with the backend and read back by a new repository. */
@RunWith(RobolectricTestRunner::class)
class NotificationSettingsRepositoryTest {
    private val application = ApplicationProvider.getApplicationContext<Application>()
    /**
     * The DataStore file sits in a new temporary directory for each test instance, so tokens saved
     * by one test are not seen by the next; that is why the second test starts with no session.
     */
    private val tokenManager = TokenManager(
        PreferenceDataStoreFactory.create { File(Files.createTempDirectory("tokens").toFile(), "t.preferences_pb") }
    )
    private val config = AppConfig(application, PreferenceStore())
    /**
     * The client provider receives the same tokenManager that the first test saves its tokens
     * into.
     */
    private val factory = ServiceFactoryImpl(config, OkHttpClientProvider(application, tokenManager, "run-7", config))

    /**
     * JUnit builds a new instance for each test method, so this runs before every test.
     */
    init {
        StubBackend.start()
    }

    /**
     * Returns a new repository on each call, so the last check in the first test sees only what a
     * fresh repository fetches.
     */
    private fun repository() = NotificationSettingsRepository(application, NotificationSettingsApi(factory))

    @Test
    fun savedSettingsAreKeptAndReadBack() = runBlocking {
        val tokens = StubBackend.logIn("push-settings@example.com")
        tokenManager.saveTokens(tokens.getString("access_token"), tokens.getString("refresh_token"), 3600)
        val repository = repository()
        // Starting from the current settings and changing only three fields keeps every other
        // field, so the equality checks below compare the whole object.
        val wanted = repository.currentSettings().copy(newsletter = true, reminders = true, dailyReminder = DailyReminder(monday = true))

        // first() takes the first value of the flow that updateSettings returns.
        assertEquals(wanted, repository.updateSettings(wanted).first())
        assertEquals(wanted, repository.currentSettings())
        assertEquals(wanted, repository().fetchSettings().first())
    }

    @Test
    fun withoutASessionTheSettingsCallFailsAndNothingIsKept() = runBlocking {
        val repository = repository()
        // runCatching turns the thrown failure into a value instead of failing the test; the
        // result is null only when nothing was thrown.
        val failure = runCatching { repository.fetchSettings().first() }.exceptionOrNull()

        assertTrue(failure != null)
        // No successful fetch means settingsFlow still holds null.
        assertEquals(null, repository.settingsFlow.value)
    }
}
