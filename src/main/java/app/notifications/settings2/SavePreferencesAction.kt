/*
 * Implements the save button's click as a () -> Unit object, so it can be passed straight as an
 * onClick. Each click tracks the chosen push and SMS values, clears focus, and then either flags a
 * phone error or launches the save in the view model's scope.
 */
package app.notifications.settings2

import tracking.TrackingEvent
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import analytics.screens.AnalyticsValue as BooleanValue
import analytics.screens.TrackingKey as EventProperty

/** Save click handler: tracks the change, clears focus, validates the phone number and saves the preferences. */
class SavePreferencesAction(
    private val viewModel: NotificationSettingsViewModel,
    private val focusManager: FocusManager,
    private val phoneState: MutableState<String>,
    private val prefixState: MutableState<String>,
    private val showPhoneErrorState: MutableState<Boolean>,
    private val pushState: MutableState<Boolean>,
    private val smsState: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        val event = TrackingEvent.CHARITY_LOGIN_UPDATED_DONE
        val pair = Pair(EventProperty.LOGIN_PUSH_NOTIFICATIONS, BooleanValue(pushState.value))
        val pair2 = Pair(EventProperty.LOGIN_SMS_NOTIFICATIONS, BooleanValue(smsState.value))
        val properties = mapOf(pair, pair2)
        val tracker = viewModel.eventTrackingManager
        // Tracking runs before validation, so the event is sent even when the click ends in a
        // phone error.
        tracker.track(event, properties)
        focusManager.clearFocus()
        // With SMS on, an empty phone or prefix blocks the save; with SMS off, both fields are
        // ignored. Example: SMS on, prefix "+1" and an empty phone sets the error and saves
        // nothing.
        if (smsState.value && (phoneState.value.length == 0 || prefixState.value.length == 0)) {
            showPhoneErrorState.value = true
        } else {
            // Values are read before launch, so the coroutine saves what was on screen at the
            // click. With SMS off, prefix and phone are sent as empty strings whatever was typed.
            val pushEnabled = pushState.value
            val smsEnabled = smsState.value
            val pref = if (smsState.value) prefixState.value else ""
            val phonePref = if (smsState.value) phoneState.value else ""
            val vm = viewModel
            vm.viewModelScope.launch {
                savePreferences(vm, pushEnabled, smsEnabled, pref, phonePref)
            }
        }
    }
}
