/*
 * Passes each emitted post-purchase step to the activity, but only while the activity's lifecycle
 * is at least RESUMED.
 */
package app.postpurchase

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.withStateAtLeast
import com.app.tgtg.feature.postpurchase.PostPurchaseActivity
import kotlinx.coroutines.flow.FlowCollector
import postpurchase.PostPurchaseStep as MarkerTypeMappings

internal class PostPurchaseStateCollector(
    private val activity: PostPurchaseActivity
) : FlowCollector<MarkerTypeMappings> {
    override suspend fun emit(value: MarkerTypeMappings) {
        // Suspends emit until then, so the flow's next step waits while the screen is paused.
        activity.lifecycle.withStateAtLeast(Lifecycle.State.RESUMED) {
            activity.handleNextStep(value)
        }
    }
}
