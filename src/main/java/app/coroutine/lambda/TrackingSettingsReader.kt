package app.coroutine.lambda

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Reads the tracking settings in a coroutine; kind 1 answers whether the user has saved them.
 */
class TrackingSettingsReader(
    private val trackingSettingsManager: TrackingSettingsManager,
    completion: Continuation<Any?>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? = when (kind) {
        1 -> trackingSettingsManager.isTrackingSettingsSaved()
        else -> throw IllegalArgumentException("kind $kind")
    }
}
