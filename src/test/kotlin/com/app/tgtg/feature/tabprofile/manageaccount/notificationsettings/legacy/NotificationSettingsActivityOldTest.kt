package com.app.tgtg.feature.tabprofile.manageaccount.notificationsettings.legacy

import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import app.coroutine4.NotificationSettingsRepository
import app.testing.Screens
import com.app.tgtg.App
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** Job 62, the legacy screen: an edited setting is offered for saving on leaving, and saved with the backend. */
@RunWith(RobolectricTestRunner::class)
class NotificationSettingsActivityOldTest {
    private val app = ApplicationProvider.getApplicationContext<App>()

    @Test
    fun anEditIsSavedOnLeaving() {
        Screens.logIn(app, "legacy-screen-${System.nanoTime()}@example.com")
        val activity = Robolectric.buildActivity(NotificationSettingsActivityOld::class.java).setup().get()
        Screens.settle()
        assertTrue("Notification settings" in Screens.texts(activity))
        val toggle = with(activity.binding.supplyAlertsToggle.binding) { if (categorySwitch.isShown) categorySwitch else categoryCheckBox }
        val wanted = !toggle.isChecked

        toggle.isPressed = true
        toggle.performClick()
        activity.onBackPressedDispatcher.onBackPressed()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        Screens.settle()

        val repository = app.component.notificationSettingsRepositoryProvider.get() as NotificationSettingsRepository
        assertEquals(wanted, runBlocking { repository.fetchSettings().first() }.supplyAlerts)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aNewUsersReminderDayIsSavedOnLeaving() {
        Screens.logIn(app, "legacy-day-${System.nanoTime()}@example.com")
        val activity = Robolectric.buildActivity(NotificationSettingsActivityOld::class.java).setup().get()
        Screens.settle()
        val monday = activity.binding.days[0].binding.toggle
        monday.isPressed = true
        monday.performClick()
        activity.onBackPressedDispatcher.onBackPressed()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        Screens.settle()

        val repository = app.component.notificationSettingsRepositoryProvider.get() as NotificationSettingsRepository
        assertTrue(runBlocking { repository.fetchSettings().first() }.dailyReminder!!.monday)
    }
}
