/*
 * A one-argument function that hands its argument, the captured items list and resultMap to
 * host.e; each caseIndex makes the same call.
 */
package app.filters

import java.util.LinkedHashMap
import kotlin.jvm.internal.Lambda

class ResultCollectorLambda(
    val host: g2.r_2,
    val items: List<*>,
    val resultMap: LinkedHashMap<*, *>,
    val caseIndex: Int,
) : Lambda<Unit>(1), (B1.l0_2) -> Unit {
    override fun invoke(p: B1.l0_2) {
        when (caseIndex) {
            0 -> host.e(p, items, resultMap)
            1 -> host.e(p, items, resultMap)
            2 -> host.e(p, items, resultMap)
            3 -> host.e(p, items, resultMap)
            else -> host.e(p, items, resultMap)
        }
    }
}
