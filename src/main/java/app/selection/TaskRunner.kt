/*
 * Suspending loops for pointer gestures and for pumping items into a producer. Each function waits
 * on the PointerTimeoutState it is given, through press and release helpers or raw events, and the
 * class holds no state between calls.
 */
package app.selection

import app.charity.item.DispatchingAction
import concurrency.isRunning
import events.awaitEvent
import feedback.Emitter
import gesture.awaitAllReleased
import gesture.awaitDown
import gesture.awaitPress
import gesture.awaitRelease
import input.Phase
import input.PointerId
import input.PointerTimeoutState
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import stream.Producer

class TaskRunner {

    suspend fun runPageSequence(
        session: SearchSession,
        pointer: PointerTimeoutState,
        done: DoneCallback,
    ) {
        val firstResult = awaitPress(pointer, Phase.Main)

        val containsMore = awaitRelease(pointer, firstResult, Phase.Initial)
        // done fires only when the release reports nothing more and the session has no drag in
        // progress.
        if (!containsMore && session.activeDrag() == null) {
            done()
        }
    }

    suspend fun runWhileActive(
        context: CoroutineContext,
        block: suspend (PointerTimeoutState) -> Unit,
        pointer: PointerTimeoutState,
    ) {
        while (true) {
            // Rounds repeat until the context stops, and each round ends only after every pointer
            // has lifted, so a new block never starts mid-gesture.
            if (!context.isRunning()) break

            try {
                block(pointer)
                awaitAllReleased(pointer, Phase.Final)
            } catch (throwable: CancellationException) {
                // Cancellation escapes only once the context is inactive; inside a live context it
                // just ends the current round.
                if (!context.isRunning()) throw throwable
                // Still active: wait for all pointers to lift before the next round.
                awaitAllReleased(pointer, Phase.Final)
            }
        }
    }

    suspend fun <T : Any> produceUntilNull(
        producer: Producer<T>,
        nextAction: DispatchingAction<T>,
    ) {
        while (true) {
            // Stops at the first null, so null is never emitted.
            val item = nextAction() ?: break
            producer.emit(item)
        }
    }

    suspend fun awaitSettledPage(
        pointer: PointerTimeoutState,
        emitter: Emitter,
    ) {
        val pageRect = awaitDown(pointer)
        val originalHeight = pageRect.time
        emitter.onPress()

        // Keep waiting while the first pointer is still pressed.
        while (true) {
            // Waiting ends when no change in an event reports the original down pointer as
            // pressed; other pointers do not keep it going.
            val isLoading = awaitEvent(pointer).changes.any { item ->
                PointerId.same(item.id, pageRect.id) && item.pressed
            }

            if (!isLoading) break
        }

        emitter.onRelease()
    }
}
