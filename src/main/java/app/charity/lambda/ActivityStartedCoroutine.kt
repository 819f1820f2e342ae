/*
 * Runs a suspend block built from the charity order activity each time that activity reaches
 * STARTED, cancelling it below STARTED, until the activity is destroyed.
 */
package app.charity.lambda

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.coroutine.lambda.SuspendLambdaAdapter
import com.app.tgtg.feature.orderview.charity.CharityOrderActivity

class ActivityStartedCoroutine(
    private val activity: CharityOrderActivity
) {
    suspend operator fun invoke() {
        val state = Lifecycle.State.STARTED
        val lambda = SuspendLambdaAdapter(activity, 7)

        activity.repeatOnLifecycle(state, lambda)
    }
}
