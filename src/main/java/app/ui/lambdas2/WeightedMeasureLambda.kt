/*
 * Adapts a two-argument call into s0_2.a, supplying the stored r_2 array and a flag fixed by kind.
 * It returns whatever s0_2.a returns.
 */
package app.ui.lambdas2

import B1.l0_2
import B1.r_2
import B1.s0_2
import kotlin.jvm.internal.Lambda

// Forwards to the shared measure helper; [kind] 0 passes true, any other kind false.
@Suppress("ktlint")
class WeightedMeasureLambda(weights: Array<r_2>, kind: Int) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? =
        when (kind) {
            0 -> {
                val lph: l0_2 = p1 as l0_2
                // Any Number is accepted and narrowed to Float, so an Int 3 becomes 3.0f and a
                // Double may lose precision.
                val floatValue: Float = (p2 as Number).toFloat()
                s0_2.a(lph, true, weights, floatValue)
            }
            else -> {
                val lph2: l0_2 = p1 as l0_2
                val floatValue2: Float = (p2 as Number).toFloat()
                s0_2.a(lph2, false, weights, floatValue2)
            }
        }

    @JvmField val kind = kind
    @JvmField val weights = weights
}
