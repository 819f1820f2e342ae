package app.coroutine4

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import app.notification.NotificationSettingsApi
import app.notifications.PushNotificationSettingsRequest
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import com.app.tgtg.model.remote.DailyReminder
import com.app.tgtg.model.remote.PushNotificationsSettings
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow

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

    /** Lets Firebase register the device for pushes; the new token then reaches PushMessagingService. */
    fun registerForPushNotifications() {
        // A build without the Firebase project's settings has no push service to register with.
        if (FirebaseApp.getApps(context).isEmpty()) return
        FirebaseMessaging.getInstance().isAutoInitEnabled = true
    }

    /** The user's settings from the backend, kept as the current ones; a failed call throws. */
    fun fetchSettings(): Flow<PushNotificationsSettings> = flow {
        emit(keep(notificationSettingsApi.service.getSettings().getOrThrow()))
    }

    /** Saves the settings with the backend and keeps what it answers; a failed call throws. */
    fun updateSettings(settings: PushNotificationsSettings): Flow<PushNotificationsSettings> = flow {
        emit(keep(notificationSettingsApi.service.updateSettings(PushNotificationSettingsRequest(settings)).getOrThrow()))
    }

    private fun keep(answer: PushNotificationSettingsRequest): PushNotificationsSettings {
        val settings = answer.pushNotificationsSettings ?: currentSettings()
        settingsFlow.value = settings
        return settings
    }
}
