package app.checkout

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Each collect call picks one collector for upstream by selector. Every collect repeats this
 * choice, so it does not carry state from earlier collections. The selectors that the tree does not
 * use stand in SwitchingFlowKinds.
 */
class SwitchingFlow(
    private val upstream: Flow<Any?>,
    private val selector: Int
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (selector) {
            16 -> upstream.collect(IndexedMappingCollector(collector, 15))
            17 -> upstream.collect(IndexedMappingCollector(collector, 16))
            18 -> upstream.collect(IndexedMappingCollector(collector, 17))
            19 -> upstream.collect(IndexedMappingCollector(collector, 23))
            20 -> upstream.collect(IndexedMappingCollector(collector, 24))
            else -> throw IllegalArgumentException("SwitchingFlow has no selector $selector")
        }
    }
}
