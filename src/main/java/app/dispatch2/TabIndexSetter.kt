/*
 * Writes an integer taken from a callback argument into a MutableIntState, with kind choosing how
 * that integer is extracted.
 */
package app.dispatch2

import B1.z_2
import androidx.compose.runtime.MutableIntState as e0_2
import a2.l_2

class TabIndexSetter(
    val target: e0_2,
    val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(coords: Any?) {
        when (kind) {
            0, 1, 3 -> target.i((coords as l_2).a.shr(32).toInt())
            // Keeps a running maximum: with 100 stored, a new 80 is ignored and 120 replaces it.
            2 -> { val v = (coords as l_2).a.shr(32).toInt(); if (v > target.h()) target.i(((coords as l_2).a.shr(32).toInt())) }
            4, 5 -> target.i(coords as Int)
            // Low 32 bits of the packed size value.
            6 -> target.i((coords as z_2).l().toInt())
            else -> target.i(coords as Int)
        }
    }
}
