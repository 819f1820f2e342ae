package app.callbacks

import androidx.lifecycle.ViewModelProvider
import app.manageaccount.SettingsViewModel
import com.app.tgtg.feature.tabprofile.manageaccount.SettingsActivity

/**
 * A dialog's positive action on the settings screen. Kind 1 confirms the account's deletion: the account is
 * deleted, and the user then leaves for the log-in screen.
 */
class ActivityCallback(private val activity: SettingsActivity, private val kind: Int) : () -> Unit {

    override fun invoke() {
        when (kind) {
            1 -> ViewModelProvider(activity)[SettingsViewModel::class.java].deleteAccount { activity.tokenManager.logout() }
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
