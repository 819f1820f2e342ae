package app.coroutine.lambda

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Reads the tracking settings in a coroutine; kinds 1 and 3 answer whether the user has saved them
 * (3: the landing screen reads them ahead of the user's first choice); kind 2 (the cookie consent's
 * answer) reads the stored choice and keeps it as the user's answer.
 */
class TrackingSettingsReader(
    private val trackingSettingsManager: TrackingSettingsManager,
    completion: Continuation<Any?>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? = when (kind) {
        1, 3 -> trackingSettingsManager.isTrackingSettingsSaved()
        2 -> trackingSettingsManager.setTrackingAllowed(trackingSettingsManager.isTrackingAllowed())
        else -> throw IllegalArgumentException("kind $kind")
    }
}
