package app.manageaccount

import androidx.lifecycle.ViewModel
import app.discover.AuthRepository
import app.discover.DiscoverRepository
import app.discover.UserRepository
import app.experiment.AppConfig
import app.evdebex.model.FavouriteWidgetRepository
import tracking.EventTrackingManager

/**
 * applicationConfig is accepted but not stored. Only the repositories and the tracking manager are
 * exposed as properties.
 */
class SettingsViewModel(
    val userRepository: UserRepository,
    val authRepository: AuthRepository,
    val eventTrackingManager: EventTrackingManager,
    val favouriteWidgetRepository: FavouriteWidgetRepository,
    applicationConfig: AppConfig,
    val itemRepository: DiscoverRepository,
) : ViewModel()
