/*
 * Checks that notification settings edited through either view model are saved with the stub
 * backend. Each test logs in a fresh user, stores its tokens, builds the view model from the
 * component's Hilt view model map, reads the current settings, flips one, saves, and reads the
 * value back through NotificationSettingsRepository. The new view model loads and saves
 * asynchronously, so its test pumps the main looper with idleUntil. The legacy view model's sync
 * calls suspend and run under runBlocking instead.
 */
package notifications

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.coroutine.lambda.TokenManager
import app.coroutine4.NotificationSettingsRepository
import app.di.ActivityModule
import app.di.SingletonProviders
import app.network.StubBackend
import app.notificationsettings.syncPushSettings
import app.notificationsettings.syncPushSettingsAndNewsletter
import app.notificationsettings.NotificationSettingsViewModel as LegacyNotificationSettingsViewModel
import com.app.tgtg.App
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The notification settings that the user edits are saved with the backend. */
@RunWith(RobolectricTestRunner::class)
class NotificationSettingsViewModelTest {
    private val app = ApplicationProvider.getApplicationContext<App>().component

    /**
     * JUnit builds one instance per test, so the stub backend is started before each test's login.
     */
    init {
        StubBackend.start()
    }

    /** Runs the main thread's work until [done] holds, as the backend answers on other threads. */
    private fun idleUntil(done: () -> Boolean) {
        // The 10 second cap keeps a save that never ends from hanging the run. With 20 ms sleeps
        // that is at most about 500 turns, after which the loop simply stops and the asserts that
        // follow fail.
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun anEditedSettingIsSavedAndNoChangeIsLeft() {
        val tokens = StubBackend.logIn("calendar-alerts-${System.nanoTime()}@example.com")
        (app.tokenManagerProvider.get() as TokenManager)
            .saveTokens(tokens.getString("access_token"), tokens.getString("refresh_token"), 3600)
        val viewModel = ActivityModule(app, SingletonProviders(app), SavedStateHandle())
            .hiltViewModelMap[NotificationSettingsViewModel::class.java]!!.get() as NotificationSettingsViewModel

        viewModel.loadSettings()
        // Loading counts as done only once a settings state exists and no save is running.
        idleUntil { viewModel.settingsState.value != null && !viewModel.saving.value }
        // Flipping the current value makes the save a real change whatever the backend's default
        // is, so both hasChanges and the fetched value test the edit.
        val wanted = !viewModel.settings.calendarAlerts

        viewModel.saveChanges(calendarAlerts = wanted)
        idleUntil { !viewModel.saving.value }

        assertFalse(viewModel.hasChanges())
        val repository = app.notificationSettingsRepositoryProvider.get() as NotificationSettingsRepository
        // The value is read back through the repository, not from the view model's own copy.
        assertEquals(wanted, runBlocking { repository.fetchSettings().first() }.calendarAlerts)
        assertEquals(null, viewModel.errors.value)
    }

    @Test
    fun theLegacyScreenSavesItsEditsAndTheNewsletterOptIn() {
        val tokens = StubBackend.logIn("legacy-settings-${System.nanoTime()}@example.com")
        (app.tokenManagerProvider.get() as TokenManager)
            .saveTokens(tokens.getString("access_token"), tokens.getString("refresh_token"), 3600)
        val viewModel = ActivityModule(app, SingletonProviders(app), SavedStateHandle())
            .hiltViewModelMap[LegacyNotificationSettingsViewModel::class.java]!!.get() as LegacyNotificationSettingsViewModel
        // Loads the current push settings and newsletter opt-in, which are read next to pick the
        // flipped values.
        runBlocking { viewModel.syncPushSettings() }
        val wanted = !viewModel.pushSettings.supplyAlerts
        val newsletter = !viewModel.emailOptIn

        viewModel.pushSettings.supplyAlerts = wanted
        viewModel.emailOptIn = newsletter
        // Saves both edits in one call.
        runBlocking { viewModel.syncPushSettingsAndNewsletter() }

        // After a successful save there is no alert, the toast event is true and the notice event
        // is false.
        assertEquals(null, viewModel.alertEvent.value)
        assertEquals(true, viewModel.toastEvent.value)
        assertEquals(false, viewModel.noticeEvent.value)
        val repository = app.notificationSettingsRepositoryProvider.get() as NotificationSettingsRepository
        assertEquals(wanted, runBlocking { repository.fetchSettings().first() }.supplyAlerts)
        // The newsletter opt-in is checked on the locally kept user, which the sync is expected to
        // update.
        assertEquals(newsletter, viewModel.userRepository.currentUser().wantsNewsletter)
    }
}
