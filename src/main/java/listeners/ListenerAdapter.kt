package listeners

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import com.app.tgtg.feature.login.SplashActivity
import com.google.android.gms.tasks.OnSuccessListener

/**
 * Listeners of one class for several call sites; kind 1 continues the splash screen once the cookie
 * consent dialog has been accepted, kind 2 hands a task's result to a function.
 */
class ListenerAdapter(private val target: Any, private val kind: Int) : FragmentResultListener, OnSuccessListener<Any?> {

    override fun onFragmentResult(requestKey: String, result: Bundle) {
        when (kind) {
            // A missing "accepted" counts as not accepted: the splash screen then stays.
            1 -> if (result.getBoolean("accepted", false)) (target as SplashActivity).observeAndNavigate()
            else -> throw IllegalArgumentException("kind $kind")
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onSuccess(result: Any?) {
        when (kind) {
            2 -> (target as (Any?) -> Unit)(result)
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
