package app.checkout

import app.coroutine.lambda.TrackingSettingsManager
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Changes the tracking settings in a coroutine; kind 1 allows all tracking (the consent's "accept all"). */
class TrackingSettingsUpdater(
    private val manager: TrackingSettingsManager,
    value: Boolean,
    completion: Continuation<Any?>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? = when (kind) {
        1 -> manager.setTrackingAllowed(true)
        else -> throw IllegalArgumentException("kind $kind")
    }
}
