/*
 * Chooses one collector, by the constructor's selector, to wrap each collection of the upstream
 * flow, so a single Flow class can stand for many operators. Collecting runs the upstream once
 * into the chosen collector. Most branches hand that collector the downstream collector and a
 * fixed number, so values reach downstream through the wrapper. Nothing is kept between
 * collections, since every collect call builds a new collector.
 */
package app.checkout

import Zi.G_2
import app.relay.RelayCollector
import app.terminal.TerminalCollector
import app.transform.ForwardingCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

/*
 * SwitchingFlow's selectors that the tree does not use: collectors over classes that no file declares. Left out of
 * the build (build/excluded.txt): SwitchingFlow holds the selectors that the tree uses.
 */
internal class SwitchingFlowKinds(
    private val upstream: Flow<Any?>,
    private val selector: Int
) : Flow<Any?> {
    /**
     * The selector is read on each collection, so one instance always takes the same branch.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (selector) {
            // For selectors 0 to 5 the number passed equals the selector. From 9 on it differs, so
            // 9 passes 6 and 19 passes 23.
            0 -> upstream.collect(IndexedMappingCollector(collector, 0))
            1 -> upstream.collect(IndexedMappingCollector(collector, 1))
            2 -> upstream.collect(IndexedMappingCollector(collector, 2))
            3 -> upstream.collect(IndexedMappingCollector(collector, 3))
            4 -> upstream.collect(IndexedMappingCollector(collector, 4))
            5 -> upstream.collect(IndexedMappingCollector(collector, 5))
            // These variants collect into a collector that is not given the downstream collector
            6 -> upstream.collect(TerminalCollector(0))
            7 -> upstream.collect(TerminalCollector(1))
            8 -> upstream.collect(TerminalCollector(2))
            9 -> upstream.collect(IndexedMappingCollector(collector, 6))
            10 -> upstream.collect(IndexedMappingCollector(collector, 7))
            11 -> upstream.collect(IndexedMappingCollector(collector, 8))
            12 -> upstream.collect(IndexedMappingCollector(collector, 9))
            13 -> upstream.collect(IndexedMappingCollector(collector, 10))
            14 -> upstream.collect(IndexedMappingCollector(collector, 11))
            15 -> upstream.collect(IndexedMappingCollector(collector, 12))
            // Selector 16 has no branch of its own, so it falls to the else case along with any
            // negative or larger value.
            17 -> upstream.collect(IndexedMappingCollector(collector, 16))
            18 -> upstream.collect(IndexedMappingCollector(collector, 17))
            19 -> upstream.collect(IndexedMappingCollector(collector, 23))
            20 -> upstream.collect(IndexedMappingCollector(collector, 24))
            21 -> {
                // The ref is made here, not held in a field, so its index starts at 0 for every
                // collection.
                val index = Ref.IntRef()
                upstream.collect(G_2(index, collector))
            }
            // Selectors 22 to 28 pass the selector plus one, so 25 passes 26.
            22 -> upstream.collect(ForwardingCollector(collector, 23))
            23 -> upstream.collect(ForwardingCollector(collector, 24))
            24 -> upstream.collect(ForwardingCollector(collector, 25))
            25 -> upstream.collect(ForwardingCollector(collector, 26))
            26 -> upstream.collect(ForwardingCollector(collector, 27))
            27 -> upstream.collect(ForwardingCollector(collector, 28))
            28 -> upstream.collect(ForwardingCollector(collector, 29))
            else -> upstream.collect(RelayCollector(collector, 0))
        }
    }
}
