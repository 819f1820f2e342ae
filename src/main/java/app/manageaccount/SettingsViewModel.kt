package app.manageaccount

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.discover.AuthRepository
import app.discover.DiscoverRepository
import app.discover.UserRepository
import app.experiment.AppConfig
import app.evdebex.model.FavouriteWidgetRepository
import kotlinx.coroutines.launch
import tracking.EventTrackingManager

/**
 * Only the repositories and the tracking manager are exposed as properties; applicationConfig gives the app's
 * version.
 */
class SettingsViewModel(
    val userRepository: UserRepository,
    val authRepository: AuthRepository,
    val eventTrackingManager: EventTrackingManager,
    val favouriteWidgetRepository: FavouriteWidgetRepository,
    private val applicationConfig: AppConfig,
    val itemRepository: DiscoverRepository,
) : ViewModel() {

    /** The destination that the screen opens next, as a SettingsMenuAction kind. */
    val navigation = MutableLiveData<Int>()

    /** Emits when the hidden environment switch is to be shown. */
    val serverSelector = MutableLiveData<Unit>()

    fun isUs(): Boolean = userRepository.getUser().countryId.equals("US", ignoreCase = true)

    fun getVersionInfo(): String {
        val context = applicationConfig.context
        val info = context.packageManager.getPackageInfo(context.packageName, 0)
        return "Version ${info.versionName} (${info.longVersionCode})"
    }

    fun goToAccountScreen(onOpened: () -> Unit) {
        navigation.value = 0
        onOpened()
    }

    fun goToPaymentCards() {
        navigation.value = 1
    }

    fun goToVouchers() {
        navigation.value = 2
    }

    fun goToNotificationSettings() {
        navigation.value = 3
    }

    fun goToUnlockedStores() {
        navigation.value = 4
    }

    /** Logs the user out on the backend and clears what the app keeps of them, then calls [onLoggedOut]. */
    fun onLogout(onLoggedOut: () -> Unit) {
        viewModelScope.launch {
            logout(authRepository, userRepository, favouriteWidgetRepository, itemRepository)
            onLoggedOut()
        }
    }

    /** Deletes the account on the backend; once it is gone, the user is logged out and [onDeleted] is called. */
    fun deleteAccount(onDeleted: () -> Unit) {
        viewModelScope.launch {
            if (userRepository.deleteAccount().isSuccess) {
                onLogout(onDeleted)
            }
        }
    }

    fun onVersionClicked() {
        serverSelector.value = Unit
    }
}
