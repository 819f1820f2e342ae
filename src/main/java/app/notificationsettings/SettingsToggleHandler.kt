/*
 * One-argument callbacks for the legacy notification settings screen, selected by the action
 * number given at construction. Day actions write a single weekday flag into the view model's
 * pushSettings.dailyReminder in place and notify the activity. Type actions set a notification
 * category flag, pass it to onAttributeChanged and notify the activity. The rest show or hide the
 * layout animator, toast errors, and request or recheck permission. Every call returns Unit.
 */
package app.notificationsettings

import analytics.screens.TrackingKey
import android.widget.Toast
import app.experiment.PermissionRequester
import com.app.tgtg.feature.tabprofile.manageaccount.notificationsettings.legacy.NotificationSettingsActivityOld

// Toggle and state callbacks of the legacy notification settings screen, selected by [action].
class SettingsToggleHandler(
    private val activity: NotificationSettingsActivityOld,
    private val action: Int
): Function1<Any?, Any?> {

    override fun invoke(o: Any?): Any {
        when(action){
            0 -> {
                val checked = o as Boolean
                // Actions 0 to 5 map Tuesday to Sunday, and the fallback maps Monday; e.g. action
                // 2 with true sets thursday. With no dailyReminder the write is skipped, but the
                // activity is still notified.
                activity.viewModel.pushSettings.dailyReminder?.tuesday = checked
                activity.onDailyReminderDayChanged(checked)
            }
            1 -> {
                val checked = o as Boolean
                activity.viewModel.pushSettings.dailyReminder?.wednesday = checked
                activity.onDailyReminderDayChanged(checked)
            }
            2 -> {
                val checked = o as Boolean
                activity.viewModel.pushSettings.dailyReminder?.thursday = checked
                activity.onDailyReminderDayChanged(checked)
            }
            3 -> {
                val checked = o as Boolean
                activity.viewModel.pushSettings.dailyReminder?.friday = checked
                activity.onDailyReminderDayChanged(checked)
            }
            4 -> {
                val checked = o as Boolean
                activity.viewModel.pushSettings.dailyReminder?.saturday = checked
                activity.onDailyReminderDayChanged(checked)
            }
            5 -> {
                val checked = o as Boolean
                activity.viewModel.pushSettings.dailyReminder?.sunday = checked
                activity.onDailyReminderDayChanged(checked)
            }
            6 -> {
                // A null value leaves the layout unchanged; true shows the animator over the root
                // view, and false hides it.
                val show = o as Boolean?
                if (show != null) {
                    if (show) {
                        activity.layoutAnimator.show(activity.binding.root)
                    } else {
                        activity.layoutAnimator.hide()
                    }
                }
            }
            7 -> {
                // Only a non-null error shows the long toast; null does nothing.
                val error = o as Throwable?
                if(error != null) Toast.makeText(activity, 2132018205, Toast.LENGTH_LONG).show()
            }
            8 -> {
                // The value is only cast, so a non-Boolean throws. The request gets SettingsAction
                // 4, whose invoke refreshes the calendar toggle.
                o as Boolean
                PermissionRequester.request(activity, activity.requestPermissionLauncher, null, SettingsAction(activity, 4))
            }
            9 -> {
                o as Boolean
                activity.updateNoticePermission()
            }
            10 -> {
                val checked = o as Boolean
                val viewModel = activity.viewModel
                // Actions 10 to 12 set announcements, transactional and supplyAlerts. Each passes
                // its own TrackingKey to onAttributeChanged before the activity is told the type
                // changed.
                viewModel.pushSettings.announcements = checked
                viewModel.onAttributeChanged(TrackingKey.MARKETING, checked)
                activity.onNotificationTypeChanged()
            }
            11 -> {
                val checked = o as Boolean
                val viewModel = activity.viewModel
                viewModel.pushSettings.transactional = checked
                viewModel.onAttributeChanged(TrackingKey.IMPORTANT_UPDATES, checked)
                activity.onNotificationTypeChanged()
            }
            12 -> {
                val checked = o as Boolean
                val viewModel = activity.viewModel
                viewModel.pushSettings.supplyAlerts = checked
                viewModel.onAttributeChanged(TrackingKey.BAG_ALERTS, checked)
                activity.onNotificationTypeChanged()
            }
            else -> {
                // Action 13 and any other unlisted number set monday.
                val checked = o as Boolean
                activity.viewModel.pushSettings.dailyReminder?.monday = checked
                activity.onDailyReminderDayChanged(checked)
            }
        }
        return Unit
    }
}
