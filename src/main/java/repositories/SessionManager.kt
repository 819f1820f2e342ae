package repositories

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import app.coroutine.lambda.TrackingSettingsManager
import app.deeplink.DeepLinkData
import app.coroutine4.NotificationSettingsRepository
import app.discover.AppRepository
import app.discover.AuthRepository
import app.discover.EventRepository
import app.discover.UserRepository
import app.evdebex.model.FavouriteWidgetRepository
import app.network.ApiService
import app.tasks.OrderRepository
import com.app.tgtg.model.remote.user.response.StartupResponse
import kotlinx.coroutines.CoroutineScope
import tracking.EventTrackingManager

/** The log-in state and the data that the app loads once the user is logged in. */
class SessionManager(
    val context: Context,
    private val appScope: CoroutineScope,
    private val apiService: ApiService,
    private val userRepository: UserRepository,
    private val authRepository: AuthRepository,
    private val orderRepository: OrderRepository,
    private val appRepository: AppRepository,
    private val eventRepository: EventRepository,
    private val notificationSettingsRepository: NotificationSettingsRepository,
    private val favouriteWidgetRepository: FavouriteWidgetRepository,
    private val trackingSettingsManager: TrackingSettingsManager,
    private val eventTrackingManager: EventTrackingManager,
    private val notificationManager: NotificationManagerCompat
) {
    /** The session as it stands: logged in while the tokens of a log-in are kept. */
    inner class Session {
        fun isLoggedIn(): Boolean = userRepository.tokenManager.hasTokens()
    }

    val session = Session()

    /** A link that a logged-out user opened: the log-in goes on to it (DeepLinkActivity's "DEEPLINK"). */
    var pendingDeepLink: DeepLinkData? = null

    /** Loads the start data (the user, the app settings, the user settings) and keeps it; registers the device. */
    suspend fun fetchAppStart(): Result<StartupResponse> =
        apiService.getStartup().onSuccess { userRepository.saveStartup(it); userRepository.registerDevice() }
}
