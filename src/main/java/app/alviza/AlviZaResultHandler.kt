/*
 * Handles the outcome of an account request on the activity, with the constructor type choosing
 * the path. Type 0 sets a result code and finishes. Type 1 only shows the error. Type 2 opens the
 * login screen in a new, cleared task. Every other type re-enables the screen before showing the
 * error.
 */
package app.alviza

import android.content.Intent
import android.widget.Button
import com.app.tgtg.feature.login.LoginActivity
import com.app.tgtg.feature.tabprofile.legal.privacy.privacyaction.PrivacyActionActivity
import network.ApiError
import utils.showError
import utils.transitionOptions

class AlviZaResultHandler(
    private val activity: PrivacyActionActivity,
    private val type: Int
) : (Any) -> Unit {
    private val unpuperVision = 0
    private val extensionVersion = 1
    private val applicationType = 2

    override fun invoke(value: Any) {
        when (type) {
            unpuperVision -> {
                value as ApiError

                activity.setResult(1338)
                activity.finish()
            }
            extensionVersion -> {
                showError(activity, value as Throwable)
            }
            applicationType -> {
                value as ApiError

                val intent = Intent(activity, LoginActivity::class.java)
                with(intent) {
                    // NEW_TASK combined with CLEAR_TASK removes the task's existing activities, so
                    // the login screen starts alone and back does not return to earlier screens.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                }

                val optionsBundle = transitionOptions(activity, 2130772020, 2130772021)
                activity.startActivity(intent, optionsBundle)
                activity.finish()
            }
            else -> {
                // The cast throws ClassCastException if anything other than a Throwable arrives on
                // this path.
                val error = value as Throwable
                // Reverses the disabling done in AlviZaCallback before the request.
                activity.isProcessing = false
                activity.binding.let {
                    (it.overlayView as Button).isEnabled = true
                    (it.panelView as Button).isEnabled = true
                }
                showError(activity, error)
            }
        }
    }
}
