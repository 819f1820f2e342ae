package app.push

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.coroutine.lambda.SuspendLambdaAdapter
import app.coroutine4.NotificationSettingsRepository
import app.discover.UserRepository
import tracking.EventTrackingManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class PushSettingsViewModel(
    val userRepository: UserRepository,
    val notificationRepository: NotificationSettingsRepository,
    val eventTrackingManager: EventTrackingManager
) : ViewModel() {

    /**
     * Each flag starts false, and observers should collect the read-only wrapper.
     */
    val pushOptInState = MutableStateFlow(false)
    val pushOptIn: StateFlow<Boolean> = pushOptInState.asStateFlow()

    val calendarAlertsState = MutableStateFlow(false)
    val calendarAlerts: StateFlow<Boolean> = calendarAlertsState.asStateFlow()

    val reminderState = MutableStateFlow(false)
    val reminder: StateFlow<Boolean> = reminderState.asStateFlow()

    /**
     * This runs on viewModelScope, so a sync still in flight is cancelled when the view model is
     * cleared. Repeated calls start independent coroutines.
     */
    fun syncSettings() {
        viewModelScope.launch(block = SuspendLambdaAdapter(this, null, 28))
    }

    /**
     * What the sync (SuspendLambdaAdapter kind 28) reads and sets: the system's notification setting, as the push
     * opt-in, and whether the app's notifications can reach the user at all.
     */
    val checker = NotificationChecker(userRepository.notificationManager)
    val enabledState: MutableStateFlow<Boolean> get() = pushOptInState
    val availableState = MutableStateFlow(false)

    /** Reads whether the system lets the app post notifications, as the reminder's push opt-in. */
    fun syncSettingsFromSystem() {
        pushOptInState.value = userRepository.notificationManager.areNotificationsEnabled()
    }
}
