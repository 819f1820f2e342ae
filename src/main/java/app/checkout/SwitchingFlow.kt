package app.checkout

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Each collect call picks one collector for upstream by selector. Every collect repeats this
 * choice, so it does not carry state from earlier collections. Its selectors stand in SwitchingFlowKinds:
 * only DataLoadCoroutine's kinds 2 and 4 name two of them, and nothing starts those.
 */
class SwitchingFlow(
    private val upstream: Flow<Any?>,
    private val selector: Int
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (selector) {
            else -> throw IllegalArgumentException("SwitchingFlow has no selector $selector")
        }
    }
}
