/*
 * A no-argument callback for the manage-account screen whose kind selects its effect: kind 0
 * defers to the back-press dispatcher, and every other kind sends the user to the login screen in
 * a fresh task and ends this activity.
 */
package app.manageaccount

import android.content.Intent
import app.experiment.TransitionAnimations
import com.app.tgtg.feature.login.LoginActivity
import com.app.tgtg.feature.tabprofile.manageaccount.ManageAccountActivity

class ManageAccountExitAction(
    val activity: ManageAccountActivity,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            Kind.EXIT_MANAGE_ACCOUNT_SCREEN -> activity.onBackPressedDispatcher.onBackPressed()
            else -> {
                activity.startActivity(
                    Intent(activity, LoginActivity::class.java).apply {
                        // NEW_TASK with CLEAR_TASK empties the whole task before login starts, so
                        // back cannot return to any account screen.
                        flags =
                            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    },
                    TransitionAnimations.animationOptions(activity, 2130772020, 2130772021),
                )
                activity.finish()
            }
        }
    }

    private companion object {
        object Kind {
            const val EXIT_MANAGE_ACCOUNT_SCREEN = 0
        }
    }
}
