/*
 * Runs one reminder-prompt action on the fragment, chosen by actionType. Kinds 0 and 1 end the
 * prompt and advance the post-purchase flow, 3 opens the app's notification settings screen, and 2
 * and all others re-sync push settings.
 */
package app.push

import android.content.Intent
import android.os.Build
import androidx.lifecycle.viewModelScope
import app.coroutine.lambda.PreferenceStore
import app.postpurchase.PostPurchaseViewModel
import app.postpurchase.StepEmitCoroutine
import com.app.tgtg.feature.postpurchase.notification.AddReminderFragment
import kotlinx.coroutines.launch

class ReminderPromptAction(
    private val fragment: AddReminderFragment,
    private val actionType: Int
) : () -> Unit {
    override fun invoke() {
        val f = fragment
        when (actionType) {
            0, 1 -> {
                // Stop showing the reminder prompt and move on
                PreferenceStore.appDataStorage.edit().putBoolean("shouldShowReminderPrompt", false).apply()
                val viewModel = f.postPurchaseViewModel
                viewModel.viewModelScope.launch(block = StepEmitCoroutine(viewModel, null, 0))
                PostPurchaseViewModel.launchStepCollectors(f.postPurchaseViewModel)
            }
            2 -> f.reminderViewModel.syncSettings()
            3 -> {
                val context = f.requireContext()
                val intent = Intent()
                intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                // API 26 and later read the package from EXTRA_APP_PACKAGE. Older versions expect
                // the app_package and app_uid extras instead.
                if (Build.VERSION.SDK_INT > 25) {
                    intent.putExtra("android.provider.extra.APP_PACKAGE", context.packageName)
                } else {
                    intent.putExtra("app_package", context.packageName)
                    intent.putExtra("app_uid", context.applicationInfo.uid)
                }
                // This uses the fragment's context, so it needs the fragment to be attached when
                // the action runs.
                context.startActivity(intent)
            }
            else -> f.reminderViewModel.syncSettings()
        }
    }
}
