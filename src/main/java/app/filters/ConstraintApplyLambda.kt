/*
 * A one-argument function that passes its argument and the captured host to g2.t_2.a; every
 * caseIndex makes that same call.
 */
package app.filters

import kotlin.jvm.internal.Lambda

class ConstraintApplyLambda(
    val host: g2.r_2,
    val caseIndex: Int,
) : Lambda<Unit>(1), (L1.A_2) -> Unit {
    override fun invoke(p: L1.A_2) {
        when (caseIndex) {
            0 -> g2.t_2.a(p, host)
            1 -> g2.t_2.a(p, host)
            2 -> g2.t_2.a(p, host)
            3 -> g2.t_2.a(p, host)
            else -> g2.t_2.a(p, host)
        }
    }
}
