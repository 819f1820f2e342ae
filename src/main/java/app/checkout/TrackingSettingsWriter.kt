/*
 * Wraps one write of the tracking consent as a suspend function over a coroutine scope, so a
 * launched coroutine hands the stored value to the manager.
 */
package app.checkout

import app.coroutine.lambda.TrackingSettingsManager
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Stores in a coroutine whether the user allows tracking. */
class TrackingSettingsWriter(
    private val manager: TrackingSettingsManager,
    private val value: Boolean,
    callback: Continuation<Any?>?,
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        manager.setTrackingAllowed(value)
        // Unit is returned outright because the declared result type is Any?.
        return Unit
    }
}
