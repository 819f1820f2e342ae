/*
 * Suspends callers of a until advanceClock has stored a constraints value for which a2.a_2.l is
 * false, then builds the result from that value's two bounds. The measure function d records its
 * constraints through advanceClock before measuring, and that is what releases waiting callers.
 * waiters and lastUpdate are the state shared between the two paths.
 */
package app.throttle

import B1.G_2
import B1.W_2
import B1.Y_2
import B1.Z_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

class ThrottledWaiter : j5.i_2, G_2 {

    /**
     * advanceClock swaps in a new list before resuming, so the removal in a's finally block never
     * modifies the list being iterated.
     */
    private var waiters: MutableList<Continuation<Unit>> = mutableListOf()

    private var lastUpdate: Long = 0

    override suspend fun a(): j5.h_2 {
        // Wait until advanceClock delivers usable constraints.
        if (a2.a_2.l(lastUpdate)) {
            var continuation: CancellableContinuation<Unit>? = null
            try {
                suspendCancellableCoroutine<Unit> { con ->
                    continuation = con
                    waiters.add(con)
                }
            } finally {
                // Removes a cancelled waiter so that a later advanceClock does not resume it.
                continuation?.let { waiters.remove(it) }
            }
        }

        val constraints = lastUpdate
        val maxWidth = a2.a_2.i(constraints)
        // Int.MAX_VALUE is treated as unbounded and mapped to j5.b_2.a instead of a sized value.
        val width: j5.c_2 = if (maxWidth != Int.MAX_VALUE) {
            a3.a_2.d(maxWidth)
            j5.a_2(maxWidth)
        } else {
            j5.b_2.a
        }
        val maxHeight = a2.a_2.h(constraints)
        val height: j5.c_2 = if (maxHeight != Int.MAX_VALUE) {
            a3.a_2.d(maxHeight)
            j5.a_2(maxHeight)
        } else {
            j5.b_2.a
        }
        return j5.h_2(width, height)
    }

    override fun Z_2.d(measurable: W_2, constraints: Long): Y_2 {
        advanceClock(constraints)
        val placeable = measurable.v(constraints)
        return B0.c_2.q(this, placeable.a, placeable.b, I0.k(placeable, 5))
    }

    fun advanceClock(goodConstraints: Long) {
        lastUpdate = goodConstraints
        if (a2.a_2.l(lastUpdate)) return
        val options = waiters
        if (options.isNotEmpty()) {
            waiters = mutableListOf()
            options.forEach { con ->
                con.resume(Unit)
            }
        }
    }
}
