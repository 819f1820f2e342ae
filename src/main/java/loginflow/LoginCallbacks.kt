package loginflow

import access.AccessNavigation
import android.content.Intent
import android.widget.Toast
import app.experiment.TransitionAnimations
import com.app.tgtg.R
import com.app.tgtg.feature.login.LoginActivity

/**
 * The landing screen's observers: kind 0 starts a provider's sign-in screen, kind 1 follows where
 * the log-in goes next, kind 2 shows an error message once.
 */
class LoginCallbacks(private val activity: LoginActivity, private val kind: Int) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> if (value is Intent) activity.startActivity(value)
            1 -> if (value is AccessNavigation) {
                activity.startActivity(
                    value.toIntent(activity),
                    TransitionAnimations.makeCustomAnimation(activity, R.anim.anim_fade_in, R.anim.anim_foreground_fade)
                )
                if (value.finishAll) activity.finishAffinity() else if (value.finishTask) activity.finishAndRemoveTask()
            }
            2 -> Toast.makeText(activity, activity.getText(value as Int), Toast.LENGTH_SHORT).show()
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
