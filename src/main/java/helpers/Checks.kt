package helpers

import androidx.core.app.NotificationManagerCompat

/** Checks of what the system lets the app do. */
object Checks {
    /** Whether the app's notifications can reach the user: they are enabled for the app and none of its notification channels is turned off. */
    @JvmStatic
    fun isAvailable(source: NotificationManagerCompat): Boolean =
        source.areNotificationsEnabled() &&
            source.notificationChannelsCompat.none { it.importance == NotificationManagerCompat.IMPORTANCE_NONE }
}
