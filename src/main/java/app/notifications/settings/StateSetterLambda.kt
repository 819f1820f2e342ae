/*
 * Applies a value to the captured Compose state in a way chosen by index. The state may get the
 * value itself, a filtered or derived form of it, or false. Other indexes call a function held in
 * the state instead. Index 11 stores whether a node is half visible.
 */
package app.notifications.settings

import B1.y0_2
import B1.z_2
import I0.m_2
import androidx.compose.runtime.MutableState as Z_2
import a2.l_2
import kotlin.Unit
import kotlin.jvm.functions.Function1

/** Writes to, or calls the value of, the captured [Z_2] state, as chosen by [index]. */
class StateSetterLambda(
    val state: Z_2?,
    val index: Int,
) : Function1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        // These indexes return at once, and the rest share the setValue at the end.
        when (index) {
            6 -> return ((state!!.getValue() as (Float) -> Number).invoke(value as Float)).toFloat()
            5 -> {
                (state!!.getValue() as (Float) -> Unit).invoke(value as Float)
                return Unit
            }
            11 -> return updateHalfVisible(value as z_2)
            13 -> {
                state?.setValue(value as z_2)
                return Unit
            }
            19 -> {
                state?.setValue(value as List<*>?)
                return Unit
            }
        }
        val newValue: Any? = when (index) {
            0, 1, 7, 8 -> value as Boolean
            // Index 2 stores only true, and false leaves the state as it was.
            2 -> if (value as Boolean) true else return Unit
            // Over-long strings are dropped, so "1234" is ignored and "123" is stored.
            3 -> (value as String).let { if (it.length <= 3) it else return Unit }
            4 -> (value as String).let { if (it.length <= 10) it else return Unit }
            9 -> value as String
            10 -> value as List<*>
            12 -> l_2((value as z_2).l())
            14 -> value as z_2
            15 -> value as a2.f_2?
            16, 17 -> false
            18 -> (value as m_2).let { if (it.c) it.b else it.a }
            else -> {
                (state!!.getValue() as (j1.b_2?) -> Unit).invoke(value as j1.b_2?)
                return Unit
            }
        }
        state!!.setValue(newValue)
        return Unit
    }

    /** Stores whether at least half of the node's height lies inside its parent's bounds. */
    private fun updateHalfVisible(coordinates: z_2): Unit {
        // The height is the low 32 bits of l().
        val height = (coordinates.l() and 0xffffffffL).toInt()
        val halfHeight = height * 50 / 100
        val top = Float.fromBits((0xffffffffL and coordinates.L(0L)).toInt())
        val bottom = height + top
        val parent = coordinates.C()
        // Without a parent, the state is left unchanged.
        if (parent != null) {
            val bounds: j1.c_2 = y0_2.h(parent).m(parent, true)
            val parentTop = bounds.b
            val visibleHeight = bounds.d - top
            val threshold = halfHeight.toFloat()
            // For example, height 200, top 50 and parent bounds b 0 and d 180 give 130 > 100 and 0
            // < 150, so the state becomes true.
            if (visibleHeight > threshold && parentTop < bottom - threshold) {
                state?.setValue(true)
            } else {
                state?.setValue(false)
            }
        }
        return Unit
    }
}
