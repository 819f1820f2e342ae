package app.checkout

import app.coroutine2.IndexedMappingCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Each collect call picks one collector for upstream by selector. Every collect repeats this
 * choice, so it does not carry state from earlier collections. Selector 16 is the favourites page's (FavoritesActionCoroutine);
 * the others stand in SwitchingFlowKinds.
 */
class SwitchingFlow(
    private val upstream: Flow<Any?>,
    private val selector: Int
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (selector) {
            16 -> upstream.collect(IndexedMappingCollector(collector, 15))
            else -> throw IllegalArgumentException("SwitchingFlow has no selector $selector")
        }
    }
}
