/*
 * Reacts to a Boolean callback for the reminder fragment, with actionType choosing the path: 0
 * requests notification permission or shows a dialog pointing to settings, and anything else
 * delegates to ExperimentHelper. The isGranted value is never read.
 */
package app.push

import android.os.Build
import androidx.core.app.NotificationManagerCompat
import app.coroutine.lambda.Analytics
import app.experiment.ExperimentHelper
import app.ui.widgets.AlertDialogBuilder
import com.app.tgtg.feature.postpurchase.notification.AddReminderFragment

class PermissionPromptAction(
    private val fragment: AddReminderFragment,
    private val actionType: Int
) : (Boolean) -> Unit {
    override fun invoke(isGranted: Boolean) {
        val f = fragment
        when (actionType) {
            0 -> {
                // POST_NOTIFICATIONS is a runtime permission from API 33, so the system prompt is
                // asked for only there, and only if the user has not declined before and
                // notifications are off. Every other case gets the dialog.
                if (Build.VERSION.SDK_INT >= 33 && !Analytics.hasDeclinedNotifications() && !NotificationManagerCompat.from(f.requireContext()).areNotificationsEnabled()) {
                    f.requestPermissionLauncher.launch(arrayOf("android.permission.POST_NOTIFICATIONS"))
                } else {
                    // Point the user to the system notification settings
                    val builder = AlertDialogBuilder(f.requireActivity())
                    builder.header = null
                    builder.setTitle(2132019024)
                    builder.setPositiveBtnText(2132019026)
                    // Positive opens the app's notification settings (kind 3), while negative and
                    // dismiss both end in syncSettings (kinds 4 and 5).
                    builder.positiveBtnAction = ReminderPromptAction(f, 3)
                    builder.setNegativeBtnText(2132019025)
                    builder.negativeBtnAction = ReminderPromptAction(f, 4)
                    builder.dismissListener = ReminderPromptAction(f, 5)
                    builder.show()
                }
            }
            else -> {
                val fragment = f
                // Kind 2 is passed as the callback, and it calls syncSettings on the reminder
                // ViewModel.
                ExperimentHelper.requestPermission(
                    fragment.requireActivity(),
                    fragment.requestPermissionLauncher,
                    null,
                    ReminderPromptAction(fragment, 2)
                )
            }
        }
    }
}
