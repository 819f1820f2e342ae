/*
 * Handles a duration value: a value other than the stored one first waits one second, then any
 * value at most shouldEmit signals true on the threshold flow.
 */
package app.experiment

import app.animation.keyframes.ViewModelLazy
import kotlinx.coroutines.delay

class DelayedVisibilityEmitter(
    private val value: Long,
    private val shouldEmit: Long,
    private val flowHolder: ViewModelLazy
) {

    suspend fun emit(value: Long) {
        if (value != this.value) {
            delay(1000L)
        }

        if (value <= shouldEmit) {
            flowHolder.thresholdReachedFlow.emit(true)
        }
    }
}
