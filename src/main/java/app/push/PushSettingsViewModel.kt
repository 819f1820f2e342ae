package app.push

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.coroutine.lambda.SuspendLambdaAdapter
import app.coroutine4.NotificationSettingsRepository
import app.discover.UserRepository
import app.flow.FlowUtils
import app.flow.ReadOnlyStateFlow
import tracking.EventTrackingManager
import kotlinx.coroutines.launch

class PushSettingsViewModel(
    val userRepository: UserRepository,
    val notificationRepository: NotificationSettingsRepository,
    val eventTrackingManager: EventTrackingManager
) : ViewModel() {

    /**
     * Each flag starts false, and observers should collect the read-only wrapper.
     */
    val pushOptInState = FlowUtils.stateOf(false)
    val pushOptIn: ReadOnlyStateFlow<Boolean> = ReadOnlyStateFlow(pushOptInState)

    val calendarAlertsState = FlowUtils.stateOf(false)
    val calendarAlerts: ReadOnlyStateFlow<Boolean> = ReadOnlyStateFlow(calendarAlertsState)

    val reminderState = FlowUtils.stateOf(false)
    val reminder: ReadOnlyStateFlow<Boolean> = ReadOnlyStateFlow(reminderState)

    /**
     * This runs on viewModelScope, so a sync still in flight is cancelled when the view model is
     * cleared. Repeated calls start independent coroutines.
     */
    fun syncSettings() {
        viewModelScope.launch(block = SuspendLambdaAdapter(this, null, 28))
    }
}
