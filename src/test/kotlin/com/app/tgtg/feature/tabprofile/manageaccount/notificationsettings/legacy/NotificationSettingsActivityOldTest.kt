/*
 * Exercises the legacy notification settings screen. Each test logs in, builds the activity,
 * changes one control, and leaves through the back dispatcher. It then confirms the save dialog
 * and reads back from the app component's repository what was stored. pressAndSaveOnLeaving holds
 * that shared sequence, so every check is made on the settings after saving, not on the screen's
 * state.
 */
package com.app.tgtg.feature.tabprofile.manageaccount.notificationsettings.legacy

import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import app.coroutine4.NotificationSettingsRepository
import app.testing.Screens
import com.app.tgtg.App
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import com.app.tgtg.model.remote.PushNotificationsSettings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** The legacy screen: an edited setting is offered for saving on leaving, and saved with the backend. */
@RunWith(RobolectricTestRunner::class)
class NotificationSettingsActivityOldTest {
    private val app = ApplicationProvider.getApplicationContext<App>()

    /** Presses [toggle] as a person does, leaves the screen and saves in the dialog; the settings that the backend keeps. */
    private fun pressAndSaveOnLeaving(activity: NotificationSettingsActivityOld, toggle: android.view.View): PushNotificationsSettings {
        // Marks the control pressed before the click, as a touch would, rather than only flipping
        // its checked state.
        toggle.isPressed = true
        toggle.performClick()
        // Leaving with an unsaved edit is what brings up the dialog whose positive button is
        // pressed next.
        activity.onBackPressedDispatcher.onBackPressed()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        Screens.settle()
        val repository = app.component.notificationSettingsRepositoryProvider.get() as NotificationSettingsRepository
        // runBlocking with first() takes a single emission from the settings flow and returns it
        // to the test.
        return runBlocking { repository.fetchSettings().first() }
    }

    @Test
    fun anEditIsSavedOnLeaving() {
        Screens.logIn(app, "legacy-screen-${System.nanoTime()}@example.com")
        val activity = Robolectric.buildActivity(NotificationSettingsActivityOld::class.java).setup().get()
        Screens.settle()
        assertTrue("Notification settings" in Screens.texts(activity))
        // The category row shows either a switch or a checkbox; the test presses whichever one is
        // on screen.
        val toggle = with(activity.binding.supplyAlertsToggle.binding) { if (categorySwitch.isShown) categorySwitch else categoryCheckBox }
        // The expected value is the opposite of what the control shows now. For example, an
        // unchecked control means supplyAlerts must read back true.
        val wanted = !toggle.isChecked

        assertEquals(wanted, pressAndSaveOnLeaving(activity, toggle).supplyAlerts)
        // Saving from the leave dialog also finishes the activity.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aNewUsersReminderDayIsSavedOnLeaving() {
        Screens.logIn(app, "legacy-day-${System.nanoTime()}@example.com")
        val activity = Robolectric.buildActivity(NotificationSettingsActivityOld::class.java).setup().get()
        Screens.settle()
        // The first day toggle is expected to set monday, which must read back true for a freshly
        // logged-in user.
        assertTrue(pressAndSaveOnLeaving(activity, activity.binding.days[0].binding.toggle).dailyReminder!!.monday)
    }
}
