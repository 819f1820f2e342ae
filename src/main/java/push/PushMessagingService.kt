/*
 * Firebase entry point that forwards received pushes and refreshed tokens to the graph's
 * PushNotificationHandler.
 */
package push

import com.app.tgtg.App
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/** Where Firebase delivers the app's pushes and new tokens: both go to PushNotificationHandler. */
class PushMessagingService : FirebaseMessagingService() {
    /**
     * Looked up from the application component on each access, not cached.
     */
    private val handler: PushNotificationHandler
        get() = (application as App).component.pushNotificationHandlerProvider.get() as PushNotificationHandler

    override fun onMessageReceived(message: RemoteMessage) {
        handler.onMessageReceived(message)
    }

    override fun onNewToken(token: String) {
        // Read once before launching, so the coroutine holds a single handler. The scope is
        // created anew for each token and is not tied to the service's lifecycle.
        val handler = handler
        CoroutineScope(SupervisorJob() + Dispatchers.IO).launch { handler.registerPushToken(token) }
    }
}
