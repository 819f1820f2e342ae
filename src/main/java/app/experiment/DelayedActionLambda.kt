/*
 * Runs one of six suspended actions chosen by kind, each given the same durationMillis and a
 * target cast to the type that branch expects. Kinds 0, 1, 2 and 4 pass the duration to the target
 * at once. Kind 3 waits the duration and then invokes the target. Any other kind waits the
 * duration and then fails the target's pending continuation with a pointer timeout.
 */
package app.experiment

import J0.e0_2
import a2.q_2
import androidx.compose.ui.input.pointer.PointerEventTimeoutCancellationException
import app.animation.keyframes.ViewModelLazy
import app.viewcallbacks.j_2
import h0.c_2
import j1.b_2
import kotlinx.coroutines.delay
import l0.n_2
import l0.u0_2
import x1.E_2

class DelayedActionLambda(private val kind: Int, private val durationMillis: Long, private val target: Any?) {

    suspend fun run() {
        // The target must match the kind, because a mismatched pair throws ClassCastException at
        // the cast.
        when (kind) {
            0 -> (target as ViewModelLazy).millisFlow.emit(durationMillis)
            1 -> {
                target as c_2
                c_2.c(target, b_2(durationMillis), e0_2.d, null, 12)
            }
            2 -> (target as j_2).a.b(durationMillis)
            3 -> {
                delay(durationMillis)
                (target as () -> Unit).invoke()
            }
            4 -> {
                target as n_2
                // The sign becomes -1 when target.S0() is true, and the axis in target.A picks
                // which of the two q_2 results is passed on.
                val astNode = q_2.f(if (target.S0()) -1f else 1f, durationMillis)
                val value = if (target.A == u0_2.Vertical) {
                    q_2.c(astNode)
                } else {
                    q_2.b(astNode)
                }
                n_2.R0(target, value)
            }
            else -> {
                val state = target as E_2
                // The wait is split into durationMillis - 8 and then 8 ms, and delay returns at
                // once for values that are not positive, so a duration of 5 still waits about 8
                // ms.
                delay(durationMillis - 8)
                delay(8L)

                // Only a continuation present in state.c is failed; when it is null the timeout
                // ends with no effect.
                state.c?.let { continuation ->
                    continuation.resumeWith(
                        Result.failure(
                            PointerEventTimeoutCancellationException(durationMillis)
                        )
                    )
                }
            }
        }
    }
}
