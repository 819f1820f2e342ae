/*
 * Calls one of three l0_2 helpers for one stored m0_2 node, passing the l0_2 argument of invoke,
 * the node and two zeros, and returns Unit.
 */
package app.ui.lambdas2

import B1.l0_2
import B1.m0_2
import kotlin.jvm.internal.Lambda

// Places a single child; [kind] selects the placement call that is used.
@Suppress("ktlint")
class LayoutApplierLambda(node: m0_2, kind: Int) : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? =
        when (kind) {
            0 -> {
                // An argument that is not an l0_2 throws ClassCastException before any call is
                // made.
                l0_2.l(p1 as l0_2, node, 0, 0)
                Unit
            }
            // Kinds 1, 3, 4 and 5 reach h. Kinds 2 and 6 and every unlisted kind reach j. Only
            // kind 0 reaches l.
            1 -> {
                l0_2.h(p1 as l0_2, node, 0, 0)
                Unit
            }
            2 -> {
                l0_2.j(p1 as l0_2, node, 0, 0)
                Unit
            }
            3 -> {
                l0_2.h(p1 as l0_2, node, 0, 0)
                Unit
            }
            4 -> {
                l0_2.h(p1 as l0_2, node, 0, 0)
                Unit
            }
            5 -> {
                l0_2.h(p1 as l0_2, node, 0, 0)
                Unit
            }
            6 -> {
                l0_2.j(p1 as l0_2, node, 0, 0)
                Unit
            }
            else -> {
                l0_2.j(p1 as l0_2, node, 0, 0)
                Unit
            }
        }

    @JvmField val kind = kind
    @JvmField val node = node
}
