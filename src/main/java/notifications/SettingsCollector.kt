/*
 * Receives the settings emitted by the view model's repository flows. With caseIndex 0 (loads),
 * each value is copied into the view model and published. Any other index (saves) ignores the
 * value and marks the save complete. Both paths clear savingFlow.
 */
package notifications

import com.app.tgtg.model.remote.PushNotificationsSettings
import kotlinx.coroutines.flow.FlowCollector

class SettingsCollector(
    val viewModel: NotificationSettingsViewModel,
    val caseIndex: Int
) : FlowCollector<PushNotificationsSettings> {

    suspend fun onSettingsLoaded(settings: PushNotificationsSettings) {
        // Keep an independent copy so local edits don't touch the emitted value
        viewModel.settings = settings.copy(dailyReminder = settings.dailyReminder?.copy())
        viewModel.settingsFlow.emit(settings)
        // Cleared last, so settingsFlow already holds the new value when saving turns false.
        viewModel.savingFlow.emit(false)
    }

    override suspend fun emit(value: PushNotificationsSettings) {
        when (caseIndex) {
            0 -> onSettingsLoaded(value)
            else -> {
                viewModel.savingFlow.value = false
                viewModel.saveCompletedFlow.value = true
            }
        }
    }
}
