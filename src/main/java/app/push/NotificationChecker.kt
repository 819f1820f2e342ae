package app.push

import androidx.core.app.NotificationManagerCompat

/** Whether the system lets the app post notifications, from [source]. */
class NotificationChecker(val source: NotificationManagerCompat) {
    fun isEnabled(): Boolean = source.areNotificationsEnabled()
}
