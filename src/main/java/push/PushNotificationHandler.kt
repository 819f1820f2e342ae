package push

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.coroutine.lambda.PreferenceStore
import app.discover.AppRepository
import com.app.tgtg.R
import com.braze.push.BrazeFirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

/**
 * The app's push notifications: registers the device's push token with the backend, and shows
 * each push that arrives. Braze's own pushes are handed to Braze, which shows them itself.
 */
class PushNotificationHandler(
    private val context: Context,
    private val appRepository: AppRepository,
    private val notificationManager: NotificationManagerCompat
) {
    /** The token is kept once the backend has it, so an unchanged token is not sent again. */
    suspend fun registerPushToken(token: String) {
        appRepository.savePushToken(token).onSuccess {
            PreferenceStore.appDataStorage.edit().putString("pushToken", token).apply()
        }
    }

    fun onMessageReceived(message: RemoteMessage) {
        if (BrazeFirebaseMessagingService.handleBrazeRemoteMessage(context, message)) return
        val title = message.notification?.title ?: message.data["title"]
        val body = message.notification?.body ?: message.data["body"] ?: message.data["message"]
        if (title == null && body == null) return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, context.getString(R.string.push_channel_name), NotificationManager.IMPORTANCE_DEFAULT)
            )
        }
        val open = PendingIntent.getActivity(
            context,
            0,
            context.packageManager.getLaunchIntentForPackage(context.packageName) ?: Intent(),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_push_notification)
            .setContentTitle(title)
            .setContentText(body)
            .setContentIntent(open)
            .setAutoCancel(true)
            .build()
        if (notificationManager.areNotificationsEnabled()) {
            try {
                notificationManager.notify((message.messageId ?: "$title$body").hashCode(), notification)
            } catch (e: SecurityException) {
                // The user has not granted the permission to post notifications.
            }
        }
    }

    companion object {
        const val CHANNEL_ID = "default"
    }
}
