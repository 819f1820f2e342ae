/*
 * Runs a block each time the activity reaches STARTED and cancels it when the activity drops below
 * STARTED. The call stays suspended until the lifecycle is destroyed.
 */
package app.orderview.surprisebag

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.coroutine.lambda.SuspendLambdaAdapter
import com.app.tgtg.feature.orderview.surprisebag.SurpriseBagOrderActivity

class SurpriseBagStartedCollector(private val activity: SurpriseBagOrderActivity) {
  suspend fun collectWhileStarted() {
    activity.repeatOnLifecycle(
      state = Lifecycle.State.STARTED,
      block = SuspendLambdaAdapter(activity, null, 22)
    )
  }
}
