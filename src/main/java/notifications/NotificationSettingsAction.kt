/*
 * Runs one of several notification-settings screen actions when the object is invoked as a () ->
 * Any, with the action picked by caseIndex. Each case works through the
 * NotificationSettingsActivity it holds. The cases cover going back, opening the email editor,
 * asking for permission, opening system notification settings, submitting and toggling calendar
 * alerts. Cases 2 and 3 return a Boolean that the caller can read, and every other case returns
 * Unit.
 */
package notifications

import android.content.Intent
import android.os.Build
import app.email.AccountDataType
import app.experiment.ConnectivityUtils
import app.experiment.PermissionRequester
import app.experiment.TransitionAnimations
import app.ui5.SwitchLambda
import com.app.tgtg.feature.tabprofile.manageaccount.accountdetails.edit.EditDataActivity
import com.app.tgtg.feature.tabprofile.manageaccount.notificationsettings.ui.NotificationSettingsActivity
import kotlin.jvm.internal.Ref

class NotificationSettingsAction(
    val activity: NotificationSettingsActivity,
    val caseIndex: Int
) : () -> Any {

    override fun invoke(): Any {
        when (caseIndex) {
            0 -> {
                activity.onBackPressedDispatcher.onBackPressed()
                return Unit
            }
            1 -> {
                val type = AccountDataType.EMAIL
                val intent = Intent(activity, EditDataActivity::class.java)
                // EditDataActivity learns which account field to edit from the "DATA" extra.
                intent.putExtra("DATA", type)
                activity.startActivity(intent, TransitionAnimations.options(activity, 2130772026, 2130772032))
                return Unit
            }
            2 -> {
                val saveVisible = Ref.BooleanRef()
                PermissionRequester.request(activity, activity.requestPermissionLauncher, null, SwitchLambda(4, saveVisible, activity))
                // saveVisible starts false and is shared only with the SwitchLambda, so this
                // returns true only if that lambda set it before request returned.
                return saveVisible.element
            }
            3 -> {
                return activity.canSave()
            }
            4 -> {
                val intent = Intent()
                intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS")
                // API 26 and later read the package from the platform's app-package extra. Older
                // versions get the package and the uid under separate extras.
                if (Build.VERSION.SDK_INT > 25) {
                    intent.putExtra("android.provider.extra.APP_PACKAGE", activity.packageName)
                } else {
                    intent.putExtra("app_package", activity.packageName)
                    intent.putExtra("app_uid", activity.applicationInfo.uid)
                }
                activity.startActivity(intent)
                return Unit
            }
            5 -> {
                // Case 5 submits with false and then reports analytics using the activity's
                // calendar switch. Case 6 submits with true and tracks nothing here.
                val viewModel = activity.viewModel
                activity.submit(false)
                viewModel.trackSettings(activity.calendarAlertsChecked())
                return Unit
            }
            6 -> {
                activity.submit(true)
                return Unit
            }
            8 -> {
                activity.toggleCalendarAlerts()
                return Unit
            }
            else -> {
                // Any index outside 0 to 6 and 8, including negatives, ends up here.
                ConnectivityUtils.finishWithTransition(activity, 2)
                return Unit
            }
        }
    }
}
