/*
 * Writes into a single MutableState that it receives at construction, and kind selects how each
 * call's argument becomes the new value. Most kinds cast the argument and store it. Some ignore
 * the argument and store true. Kind 16 inverts the current Boolean, and kind 8 adds an item to the
 * stored list or removes it. Readers of the state in Compose see each assignment.
 */
package app.ui.compose

import androidx.compose.runtime.MutableState as Z_2
import app.charity.home.ReminderFrequency
import app.chunks.ChunkLayout
import app.dispatch2.SheetState
import app.logging.ErrorLogger
import app.favorites.EmptyListFactory
import kotlinx.coroutines.Job as JobElement

/**
 * Both state and kind are fixed at construction, so each instance applies one update rule. An
 * argument of the wrong type for the kind throws at its cast before anything is written.
 */
class StateUpdater(@JvmField val state: Z_2<Any?>, @JvmField val kind: Int) : Function1<Any?, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?) {
        when(kind) {
            0 -> {
                // Stores a new a2.l_2 built from the incoming one's a field, not the incoming
                // instance itself.
                state.value = a2.l_2((p1 as a2.l_2).a)
            }
            1 -> {
                state.value = p1 as B1.z_2?
            }
            2 -> {
                state.value = p1 as B1.z_2?
            }
            3 -> {
                // Only a true argument logs and sets the state, and it logs on every such call. A
                // false argument leaves the state unchanged.
                if (p1 as Boolean) {
                    ErrorLogger.instance.log("Counter shown")
                    state.value = true
                }
            }
            4 -> {
                state.value = p1 as SheetState
            }
            5 -> {
                state.value = p1 as JobElement
            }
            6 -> {
                state.value = p1 as B1.z_2?
            }
            7 -> {
                state.value = p1 as J0.C_2?
            }
            8 -> {
                // toggles the day in the stored list
                val day = p1 as EmptyListFactory
                // The unchecked cast requires the state to already hold a List. plus and minus
                // return new lists, so the state receives a new value. Example: with [x], passing
                // x gives []; with [], passing x gives [x].
                val value = state.value as List<Any?>
                state.value = if (value.contains(day)) {
                    value.minus(day)
                } else {
                    value.plus(day)
                }
            }
            9 -> {
                state.value = p1 as B1.z_2?
            }
            10 -> {
                // Kinds 10, 11 and 12 ignore the argument, so repeated calls keep the state at
                // true.
                state.value = true
            }
            11 -> {
                state.value = true
            }
            12 -> {
                state.value = true
            }
            13 -> {
                // The non-null cast throws on null, unlike kinds 1, 2, 6 and 9, which accept null.
                state.value = a2.l_2((p1 as B1.z_2).l())
            }
            14 -> {
                state.value = p1 as B1.z_2
            }
            15 -> {
                state.value = p1 as B1.z_2
            }
            16 -> {
                // Requires the current value to be a Boolean; false becomes true and true becomes
                // false, and the argument is ignored.
                state.value = state.value.let { it as Boolean }.not()
            }
            17 -> {
                state.value = p1 as Int
            }
            18 -> {
                state.value = p1 as ReminderFrequency
            }
            19 -> {
                state.value = p1 as B1.z_2
            }
            20 -> {
                state.value = p1 as B1.z_2
            }
            21 -> {
                state.value = p1 as String
            }
            22 -> {
                state.value = p1 as String
            }
            23 -> {
                state.value = p1 as Boolean
            }
            24 -> {
                state.value = p1 as Boolean
            }
            25 -> {
                state.value = p1 as Boolean
            }
            26 -> {
                state.value = p1 as ChunkLayout
            }
            27 -> {
                state.value = p1 as B1.z_2
            }
            28 -> {
                state.value = p1 as Boolean
            }
            else -> {
                // Covers every kind that is negative or above 28.
                state.value = p1 as Boolean
            }
        }
    }

}
