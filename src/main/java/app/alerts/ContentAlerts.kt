package app.alerts

import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** The countdowns that the screens show (a flash sale's end, an item's deadline). */
object ContentAlerts {

    /**
     * Counts [durationMs] down in [scope]: [onTick], a suspend block of the time left as text (hours, minutes and
     * seconds, "01:02:03"), runs at once and then every second; [onFinish] runs when no time is left. Cancelling the
     * returned job stops the countdown. [defaults] is the compiled-form mask of the arguments left at their defaults.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun startCountdown(scope: CoroutineScope, durationMs: Long, onFinish: Function0<*>, onTick: Any, defaults: Int): Job =
        scope.launch {
            val tick = onTick as suspend (String) -> Any?
            val end = System.currentTimeMillis() + durationMs
            var left = durationMs
            while (left > 0) {
                tick(formatTimeLeft(left))
                delay(minOf(1000L, left))
                left = end - System.currentTimeMillis()
            }
            onFinish()
        }

    /** Whole seconds of [millis] as hours, minutes and seconds: 3_723_000 gives "01:02:03". */
    @JvmStatic
    fun formatTimeLeft(millis: Long): String {
        val seconds = millis / 1000
        return String.format(Locale.ROOT, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
    }
}
