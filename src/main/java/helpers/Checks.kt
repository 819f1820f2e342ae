package helpers

import androidx.core.app.NotificationManagerCompat

/** Checks of what the system lets the app do. */
object Checks {
    /** Whether the app's notifications can reach the user: none of its notification channels is turned off. */
    @JvmStatic
    fun isAvailable(source: NotificationManagerCompat): Boolean =
        source.notificationChannelsCompat.none { it.importance == NotificationManagerCompat.IMPORTANCE_NONE }
}
