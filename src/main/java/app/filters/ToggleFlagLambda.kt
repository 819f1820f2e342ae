/*
 * Each caseIndex branch runs the same two steps: it inverts checkedState, then sets holder.d to
 * true. Two calls return checkedState to its starting value, while holder.d stays true.
 */
package app.filters

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda

/** Flips the state and marks the holder as changed. */
class ToggleFlagLambda(
    val checkedState: MutableState<Boolean>,
    val holder: g2.n_2,
    val caseIndex: Int,
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        when (caseIndex) {
            0 -> { checkedState.value = !checkedState.value; holder.d = true }
            1 -> { checkedState.value = !checkedState.value; holder.d = true }
            2 -> { checkedState.value = !checkedState.value; holder.d = true }
            3 -> { checkedState.value = !checkedState.value; holder.d = true }
            else -> { checkedState.value = !checkedState.value; holder.d = true }
        }
    }
}
