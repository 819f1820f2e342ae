package app.notificationsettings

import android.app.Activity
import app.experiment.AlertBuilder
import app.experiment.BottomNavItem

/**
 * Leaves an item screen. As the task's root it first opens the Discover tab in a new cleared task,
 * since nothing lies beneath it.
 */
fun handleBackNavigation(activity: Activity, isTaskRoot: Boolean) {
    if (isTaskRoot) AlertBuilder(activity).apply { setTab(BottomNavItem.DISCOVER); clearTask = true }.launch()
    activity.finish()
}
