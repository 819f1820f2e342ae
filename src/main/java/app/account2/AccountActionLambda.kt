/*
 * Runs the account screen's logout when kind is 7. It clears a boolean Compose state, tracks a
 * log-out event and starts the logout coroutine. It then opens the login activity with transition
 * options and finishes the current one. The untyped arguments are cast per kind, so they must
 * arrive in the order that kind expects, and other kinds throw.
 */
package app.account2

import androidx.compose.runtime.MutableState as Z_2
import android.app.Activity
import android.content.Intent
import android.util.Log
import app.manageaccount.AccountViewModel
import app.manageaccount.logoutCoroutine
import com.app.tgtg.feature.login.LoginActivity
import kotlinx.coroutines.launch
import tracking.TrackingEvent
import app.experiment.TransitionAnimations as ActivityTransitions

class AccountActionLambda(
    @JvmField val firstArg: Any?,
    @JvmField val secondArg: Any?,
    @JvmField val thirdArg: Any?,
    @JvmField val kind: Int,
) : Function0<Any?> {

    /**
     * Takes the third argument before the second and reorders them into the primary constructor's
     * order.
     */
    constructor(firstArg: Any?, thirdArg: Any?, secondArg: String, kind: Int) :
        this(firstArg, secondArg, thirdArg, kind)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        when (this.kind) {
            7 -> {
                val viewModel = firstArg as AccountViewModel
                val activity = secondArg as Activity
                (thirdArg as Z_2<Boolean>).value = false
                val event = TrackingEvent.ACTION_LOG_OUT
                viewModel.eventTrackingManager.track(event, null)
                // The coroutine is launched without being awaited, so the navigation below does
                // not wait for logout to finish.
                viewModel.externalScope.launch { logoutCoroutine(viewModel) }
                Log.d("AccountActionLambda", "On logout clicked and called")
                val intent = Intent(activity, LoginActivity::class.java)
                intent.flags = 268468224
                intent.addFlags(67108864)
                activity.startActivity(intent, ActivityTransitions.options(activity, 2130772020, 2130772021))
                activity.finish()
                return Unit
            }
            // The other kinds are in AccountActionLambdaKinds.kt, which is not built.
            else -> throw IllegalArgumentException("AccountActionLambda has no kind $kind")
        }
    }
}
