/*
 * Chooses, by variant, which collector wraps the argument, then collects the upstream flow into
 * it.
 */
package app.coroutine2

import channels.ChannelCollector
import flow.DataFlow
import kotlinx.coroutines.flow.FlowCollector
import flow.TransformCollector
import androidx.lifecycle.K_2
import app.discover.ActivityRefresher

class FlowCollectorLambda(private val variant: Int, private val upstreamFlow: DataFlow<Any>) {

    suspend operator fun invoke(arg: Any) {
        // Variants 0 to 8 map to codes 13 to 21, so variant 3 gives 16. Any other value, negatives
        // included, falls to ActivityRefresher.
        when (variant) {
            in 0..8 -> upstreamFlow.collect(IndexedMappingCollector(arg as FlowCollector<Any>, 13 + variant))
            9 -> upstreamFlow.collect(TransformCollector(arg as ChannelCollector, 0))
            else -> upstreamFlow.collect(ActivityRefresher(arg as K_2, 16))
        }
    }
}
