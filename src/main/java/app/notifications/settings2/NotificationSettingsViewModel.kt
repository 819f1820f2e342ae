/*
 * Holds the repositories and tracker that the settings screen's top-level functions reach through,
 * plus a one-shot stream for completed saves. savePreferences emits into events, and collectors
 * read the same stream through eventFlow.
 */
package app.notifications.settings2

import tracking.EventTrackingManager
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import app.coroutine4.NotificationSettingsRepository
import app.discover.UserRepository
import app.item.ui2.CharityRepository

class NotificationSettingsViewModel(
    val notificationRepository: NotificationSettingsRepository,
    val charityRepository: CharityRepository,
    val userRepository: UserRepository,
    val eventTrackingManager: EventTrackingManager,
) : ViewModel() {
    val savingState: MutableStateFlow<Boolean> = MutableStateFlow(false)

    // Events
    val events: MutableSharedFlow<SettingsSaved> = MutableSharedFlow()
    /**
     * A MutableSharedFlow created with no arguments has no replay and no buffer, so emit suspends
     * until current collectors take the value, and a value emitted with no collector is dropped.
     */
    val eventFlow: SharedFlow<SettingsSaved> = events.asSharedFlow()
}
