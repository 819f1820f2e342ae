package app.dispatch

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener as r0_2
import com.app.tgtg.feature.login.LoginActivity

/**
 * Shared callback implementation; [kind] selects which behaviour the callbacks run.
 * The kinds that the tree starts are here; the others are in MultiCallbackKinds.kt, which is not built.
 */
class MultiCallback(val kind: Int, val first: Any?, val second: Any?) : r0_2 {

    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        val activity = first as LoginActivity
        val screenFunction = second as Function0<*>
        activity.supportFragmentManager.executePendingTransactions()
        // A missing "accepted" key counts as false. The fragment manager call above runs either
        // way.
        if (bundle.getBoolean("accepted", false)) {
            screenFunction()
        }
    }
}
