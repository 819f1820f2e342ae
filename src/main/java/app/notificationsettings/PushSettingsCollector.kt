/*
 * Ends a push settings load (action 0) or save (any other action): both clear the notice flag and
 * raise the toast flag.
 */
package app.notificationsettings

import com.app.tgtg.model.remote.PushNotificationsSettings
import kotlinx.coroutines.flow.FlowCollector

class PushSettingsCollector(
    private val viewModel: NotificationSettingsViewModel,
    private val action: Int
): FlowCollector<PushNotificationsSettings> {

    override suspend fun emit(value: PushNotificationsSettings){
        when(action) {
            0 -> with(value) {
                // dailyReminder is copied as well, so in-place day edits touch only the view
                // model's copy.
                viewModel.pushSettings = copy(dailyReminder = dailyReminder?.copy())
                viewModel.mutableNotice.setValue(false)
                viewModel.mutableToast.setValue(true)
            }

            else -> {
                viewModel.mutableNotice.setValue(false)
                viewModel.mutableToast.setValue(true)
            }
        }
    }
}
