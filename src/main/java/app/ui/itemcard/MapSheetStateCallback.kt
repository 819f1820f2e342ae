/*
 * A one-argument callback whose kind picks how it uses the shared Ref holder. Kind 0 returns a
 * Disposer over it, kind 1 stores the argument, kind 2 appends to a list held there, kind 3 stores
 * a mutable copy of a list, and other kinds test a string against a Bundle held there. Callbacks
 * built over one Ref see each other's writes through its element.
 */
package app.ui.itemcard

import D1.T0_2
import androidx.compose.runtime.DisposableEffectScope as I_2
import android.os.Bundle
import app.ui2.Disposer
import kotlin.jvm.internal.Ref
import t0.P_2
import t0.l0_2

internal class MapSheetStateCallback(
    private val holder: Ref.ObjectRef<Any?>,
    private val kind: Int
): Function1<Any?, Any?> {
    override fun invoke(receiver: Any?): Any? {
        when(kind) {
            0 -> {
                val runCombine = receiver
                runCombine as I_2

                return Disposer(holder, 8)
            }
            1 -> {
                val runCombine = receiver
                holder.element = runCombine as oj.m_2
                return Unit
            }
            2 -> {
                val runCombine = receiver
                val nodeState = (runCombine as l0_2).o
                // A null element starts a new list holding this node state. Both paths store the
                // list and return SkipSubtreeAndContinueTraversal.
                var mutableList = holder.element as MutableList<P_2>?
                if (mutableList != null) {
                    mutableList.add(nodeState)
                } else {
                    mutableList = mutableListOf(nodeState)
                    holder.element = mutableList
                    return T0_2.SkipSubtreeAndContinueTraversal
                }
                holder.element = mutableList
                return T0_2.SkipSubtreeAndContinueTraversal
            }
            3 -> {
                val runCombine = receiver
                val mutableList = runCombine as List<Any?>?
                val mutableLists: MutableList<Any?> = if (mutableList != null) { mutableList.toMutableList() } else { ArrayList() }
                holder.element = mutableLists
                return Unit
            }
            else -> {
                val runCombine = receiver
                runCombine as String

                // With no Bundle held, the result is true; otherwise xor true negates what
                // Df.e_2.o returns for this string.
                val registeredRanges = holder.element as Bundle?

                return if (registeredRanges != null) { Df.e_2.o(registeredRanges, runCombine) xor true } else { true }
            }
        }
    }
}
