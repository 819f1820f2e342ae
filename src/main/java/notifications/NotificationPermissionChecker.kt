package notifications

import android.content.Context
import androidx.core.app.NotificationManagerCompat

/** Whether the app may show notifications: the user's switch for the app in the system settings. */
object NotificationPermissionChecker {
    @JvmStatic
    fun areNotificationsEnabled(context: Context): Boolean =
        NotificationManagerCompat.from(context).areNotificationsEnabled()
}
