/*
 * Runs one l0_2 call over the children list in index order, or cuts a sub-list from it. Kinds 0 to
 * 3 take the l0_2 receiver as the argument and return Unit. Every other kind takes a list of two
 * numbers and returns a new list.
 */
package app.ui.lambdas2

import B1.l0_2
import B1.m0_2
import kotlin.jvm.internal.Lambda
import kotlin.ranges.IntRange

// Places every child with the call chosen by [kind]; the default kind slices the list
// between two exclusive bounds instead.
@Suppress("ktlint")
class ChildrenApplierLambda(kind: Int, children: ArrayList<*>) : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? =
        when (kind) {
            0 -> {
                val lph: l0_2 = p1 as l0_2
                val size: Int = children.size
                var index: Int = 0
                loop@ while (true) {
                    if (index < size) {
                        // Each element is cast to m0_2, so an element of any other type throws
                        // ClassCastException at that point, after the earlier children have
                        // already been passed on.
                        val node: m0_2 = children[index] as m0_2
                        l0_2.l(lph, node, 0, 0)
                        index++
                        continue@loop
                    }
                    break@loop
                }
                Unit
            }
            1 -> {
                val lph2: l0_2 = p1 as l0_2
                val size2: Int = children.size
                var index2: Int = 0
                loop1@ while (true) {
                    if (index2 < size2) {
                        val node2: m0_2 = children[index2] as m0_2
                        l0_2.j(lph2, node2, 0, 0)
                        index2++
                        continue@loop1
                    }
                    break@loop1
                }
                Unit
            }
            2 -> {
                val lph3: l0_2 = p1 as l0_2
                // Bounding by lastIndex with <= visits the same indices as the size loops. On an
                // empty list lastIndex is -1, so nothing runs.
                val last: Int = children.lastIndex
                var index3: Int = 0
                loop2@ while (true) {
                    if (index3 <= last) {
                        val node3: m0_2 = children[index3] as m0_2
                        l0_2.j(lph3, node3, 0, 0)
                        index3++
                        continue@loop2
                    }
                    break@loop2
                }
                Unit
            }
            3 -> {
                val lph4: l0_2 = p1 as l0_2
                val size4: Int = children.size
                var index4: Int = 0
                loop3@ while (true) {
                    if (index4 < size4) {
                        val node4: m0_2 = children[index4] as m0_2
                        l0_2.h(lph4, node4, 0, 0)
                        index4++
                        continue@loop3
                    }
                    break@loop3
                }
                Unit
            }
            else -> {
                val bounds: List<*> = p1 as List<*>
                // Both bounds are excluded, so bounds [2, 6] give IntRange(3, 5) and children 3, 4
                // and 5. Adjacent bounds such as [2, 3] give an empty range and an empty list.
                // toInt truncates non-integer numbers, and a non-empty range that falls outside
                // the list throws IndexOutOfBoundsException.
                children.slice(IntRange((bounds[0] as Number).toInt() + 1, (bounds[1] as Number).toInt() - 1))
            }
        }

    @JvmField val kind = kind
    @JvmField val children = children
}
