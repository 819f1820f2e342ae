/*
 * Menu callback for the settings screen whose kind alone picks the effect; the action argument is
 * ignored. Kinds 0 to 4, the same numbers SettingsViewModel.navigation publishes, open account
 * details, payment options, vouchers, notification settings and hidden stores, and any other kind
 * shows the delete-account confirmation dialog.
 */
package app.manageaccount

import android.content.Intent
import app.callbacks.ActivityCallback
import app.di.Navigator
import app.experiment.TransitionAnimations
import app.ui.widgets.AlertDialogBuilder
import com.app.tgtg.R
import com.app.tgtg.feature.tabprofile.manageaccount.SettingsActivity
import com.app.tgtg.feature.tabprofile.manageaccount.accountdetails.AccountDetailsActivity
import com.app.tgtg.feature.tabprofile.manageaccount.hiddenstores.ui.HiddenStoresActivity
import com.app.tgtg.feature.tabprofile.manageaccount.paymentoptions.PaymentOptionsActivity
import com.app.tgtg.feature.tabprofile.manageaccount.vouchers.VoucherActivity

class SettingsMenuAction(
    val activity: SettingsActivity,
    val kind: Int,
) : (Any) -> Unit {
    override fun invoke(action: Any) {
        when (kind) {
            Kind.MENU_ACTION_HIDDEN_STORES -> activity.startActivity(
                Intent(activity, HiddenStoresActivity::class.java),
                TransitionAnimations.animationOptions(activity, R.anim.pull_in_right, R.anim.push_out_right),
            )
            // Kind 3 opens notification settings through Navigator, the destination
            // goToNotificationSettings publishes.
            Kind.MENU_ACTION_REQUEST_FEEDBACK -> Navigator.openNotificationSettings(activity)
            Kind.MENU_ACTION_PAYMENT_OPTIONS -> activity.startActivity(
                Intent(activity, PaymentOptionsActivity::class.java),
                TransitionAnimations.animationOptions(activity, R.anim.pull_in_right, R.anim.push_out_right),
            )
            Kind.MENU_ACTION_VOUCHER -> activity.startActivity(
                Intent(activity, VoucherActivity::class.java),
                TransitionAnimations.animationOptions(activity, R.anim.pull_in_right, R.anim.push_out_right),
            )
            Kind.MENU_ACTION_ACCOUNT_DETAILS -> activity.startActivity(
                Intent(activity, AccountDetailsActivity::class.java),
                TransitionAnimations.animationOptions(activity, R.anim.pull_in_right, R.anim.push_out_right),
            )
            else -> AlertDialogBuilder(activity).apply {
                // Reached by every kind outside 0 to 4; the dialog itself only shows text and
                // buttons, and the work happens in the confirm action set below.
                setTitle(R.string.header_delete_account)
                setMessage(R.string.delete_account_description)
                iconRes = R.drawable.selector_button_positive
                // The confirm action is an ActivityCallback built with this activity and kind 1;
                // what it does is decided there.
                positiveBtnAction = ActivityCallback(activity, 1)
                setButtonText(R.string.deactivate_account)
                show()
            }
        }
    }

    private companion object {
        object Kind {
            /**
             * Kept in step with SettingsViewModel's navigation values: changing a number here
             * without changing the matching goTo method sends taps to the wrong screen.
             */
            const val MENU_ACTION_ACCOUNT_DETAILS = 0
            const val MENU_ACTION_PAYMENT_OPTIONS = 1
            const val MENU_ACTION_VOUCHER = 2
            const val MENU_ACTION_REQUEST_FEEDBACK = 3
            const val MENU_ACTION_HIDDEN_STORES = 4
        }
    }
}
