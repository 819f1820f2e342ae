/*
 * Zero-argument callbacks for the legacy notification settings screen. Action 0 builds a
 * LayoutAnimator, and the other actions act on the activity and return Unit; 7 or any unknown
 * number finishes with transition 2. BackPressedHandler uses 6 and 7 as dialog buttons, and
 * SettingsToggleHandler passes 4 to the permission request.
 */
package app.notificationsettings

import android.content.Intent
import android.os.Build
import app.experiment.ConnectivityUtils
import app.ui.widgets.LayoutAnimator
import com.app.tgtg.feature.tabprofile.manageaccount.notificationsettings.legacy.NotificationSettingsActivityOld

// Callbacks of the legacy notification settings screen, selected by [action].
class SettingsAction(
    private val activity: NotificationSettingsActivityOld,
    private val action: Int
): Function0<Any?>{

    override fun invoke(): Any {
        when(action){
            0 -> return LayoutAnimator(activity)
            1 -> {
                activity.permissionRequested = false
                // Opens the system notification settings of this app
                val intent = Intent()
                intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                // SDK versions above 25 (API 26 on) take the package extra; older releases get the
                // package name and uid under plain keys.
                if (Build.VERSION.SDK_INT > 25) {
                    intent.putExtra("android.provider.extra.APP_PACKAGE", activity.packageName)
                } else {
                    intent.putExtra("app_package", activity.packageName)
                    intent.putExtra("app_uid", activity.applicationInfo.uid)
                }
                activity.startActivity(intent)
            }
            2 -> {
                activity.permissionRequested = false
                activity.updateToggleEnablement()
            }
            // Refreshes only while permissionRequested is set; actions 1 and 2 clear it.
            3 -> { if(activity.permissionRequested) activity.updateToggleEnablement() }
            4 -> activity.refreshCalendarToggle()
            5 -> activity.onBackPressedDispatcher.onBackPressed()
            6 -> activity.updatePushOptIn(true)
            else -> ConnectivityUtils.finishWithTransition(activity, 2)
        }
        return Unit
    }
}
