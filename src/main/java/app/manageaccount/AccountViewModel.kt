/*
 * Backs the account screen: it exposes its repositories, tracking manager and an outside coroutine
 * scope as public properties so helpers such as logoutCoroutine can reach them. It keeps the
 * screen state in a MutableStateFlow seeded once from Analytics.getTierState(), and collectors
 * read accountFlow, a read-only view of that same flow.
 */
package app.manageaccount

import androidx.lifecycle.ViewModel
import app.coroutine.lambda.Analytics
import app.discover.AuthRepository
import app.discover.DiscoverRepository
import app.discover.UserRepository
import app.experiment.AppConfig
import app.evdebex.model.FavouriteWidgetRepository
import app.profile.ProfileRepository
import tracking.EventTrackingManager
import tracking.TrackingEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class AccountViewModel(
    val userRepository: UserRepository,
    val eventTrackingManager: EventTrackingManager,
    val authRepository: AuthRepository,
    val favouriteWidgetRepository: FavouriteWidgetRepository,
    val itemRepository: DiscoverRepository,
    val profileRepository: ProfileRepository,
    applicationConfig: AppConfig,
    val externalScope: CoroutineScope,
) : ViewModel() {
    init {
        // Runs once per view model instance, so each new instance records one account-screen view.
        eventTrackingManager.trackEvent(TrackingEvent.SCREEN_ACCOUNT)
    }

    val accountState = MutableStateFlow(Analytics.getTierState())

    val accountFlow = accountState.asStateFlow()
}
