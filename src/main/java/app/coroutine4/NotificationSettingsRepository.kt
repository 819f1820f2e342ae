package app.coroutine4

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import app.notification.NotificationSettingsApi
import com.app.tgtg.model.remote.DailyReminder
import com.app.tgtg.model.remote.PushNotificationsSettings
import kotlinx.coroutines.flow.MutableStateFlow

class NotificationSettingsRepository(val context: Context, val notificationSettingsApi: NotificationSettingsApi) {
    val settingsFlow = MutableStateFlow<PushNotificationsSettings?>(null)

    fun notificationsEnabled(): Boolean {
        return NotificationManagerCompat.from(context).areNotificationsEnabled()
    }

    /**
     * With nothing loaded yet, defaults with a fresh DailyReminder are returned.
     */
    fun currentSettings(): PushNotificationsSettings {
        val settings = settingsFlow.value ?: PushNotificationsSettings(
            dailyReminder = DailyReminder()
        )
        val reminder = settings.dailyReminder
        // The reminder is replaced by its own copy; a null reminder stays null.
        return settings.copy(dailyReminder = reminder?.copy())
    }
}
