/*
 * Drives the Compose notification settings screen through its semantics tree rather than through
 * views. switches keeps the nodes that carry a ToggleableState, in the tree's order. Tests invoke
 * a switch's OnClick action directly, press Save by its text, then read the repository's settings
 * to see what the backend kept. The indexes into switches depend on the screen's order of
 * switches, as the tests' comments give it.
 */
package com.app.tgtg.feature.tabprofile.manageaccount.notificationsettings.ui

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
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

/** The new screen: the calendar switch, turned over and saved, is kept by the backend. */
@RunWith(RobolectricTestRunner::class)
class NotificationSettingsActivityTest {
    private val app = ApplicationProvider.getApplicationContext<App>()

    /**
     * Only nodes with a toggle state count, so the indexes used below count switches, not every
     * node.
     */
    private fun switches(activity: NotificationSettingsActivity) = Screens.nodes(activity).filter { SemanticsProperties.ToggleableState in it.config }

    @Test
    fun theNewsletterAndStoreUpdatesTurnedOnAreSaved() {
        Screens.logIn(app, "store-updates-${System.nanoTime()}@example.com")
        val repository = app.component.notificationSettingsRepositoryProvider.get() as NotificationSettingsRepository
        val activity = Robolectric.buildActivity(NotificationSettingsActivity::class.java).setup().get()
        Screens.settle()
        // The newsletter's switch, then (after the calendar reminders' and push's) the store updates'.
        switches(activity)[0].config[SemanticsActions.OnClick].action!!.invoke()
        // The short settle lets the first change take effect before the switches are collected
        // again.
        Screens.settle(500)
        // switches is queried afresh rather than reused, so this click acts on the nodes as they
        // stand after the first change.
        switches(activity)[3].config[SemanticsActions.OnClick].action!!.invoke()
        Screens.settle(500)
        Screens.click(activity, "Save")
        Screens.settle()

        val saved = runBlocking { repository.fetchSettings().first() }
        // Both flags must be true, which proves both clicks were saved in a single Save.
        assertTrue(saved.newsletter && saved.storeUpdates)
    }

    @Test
    fun theCalendarSwitchTurnedOverIsSaved() {
        Screens.logIn(app, "calendar-screen-${System.nanoTime()}@example.com")
        val repository = app.component.notificationSettingsRepositoryProvider.get() as NotificationSettingsRepository
        // The expected value is read from the repository before the screen opens and inverted, so
        // the test holds whichever way the account starts.
        val wanted = !runBlocking { repository.fetchSettings().first() }.calendarAlerts
        val activity = Robolectric.buildActivity(NotificationSettingsActivity::class.java).setup().get()
        Screens.settle()
        assertTrue("Calendar reminders" in Screens.texts(activity))

        // The switches in the screen's order: the newsletter's, then the calendar reminders'.
        switches(activity)[1].config[SemanticsActions.OnClick].action!!.invoke()
        Screens.settle(500)
        Screens.click(activity, "Save")
        Screens.settle()

        // A fresh fetch after Save must show the inverted value.
        assertEquals(wanted, runBlocking { repository.fetchSettings().first() }.calendarAlerts)
    }
}
