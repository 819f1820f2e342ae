/*
 * Writes the current epoch second into a shared long state once per second, aligned to second
 * boundaries, until the coroutine scope ends or an end second is reached.
 */
package app.ingredients.ui

import androidx.compose.runtime.MutableLongState as f0_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal class SecondTicker(
    private val timeoutMillis: Long?,
    private val clock: f0_2
) {
    public suspend fun tick(scope: CoroutineScope) {
        // timeoutMillis is an absolute epoch time in milliseconds, and null means no end; for
        // example, 5_500 gives an endTime of 5.
        val endTime = (timeoutMillis ?: Long.MAX_VALUE) / 1000L

        // wait until the next whole second before the first tick
        val delayDuration = 1000L - (System.currentTimeMillis() % 1000L)
        // For example, when the clock reads …250 ms, the delay is 750 ms.
        delay(delayDuration)

        while (scope.isActive) {
            val now = System.currentTimeMillis() / 1000L
            clock.longValue = now

            // The tick that reaches endTime is still written before the loop stops.
            if (now >= endTime) {
                break
            }

            delay(1000L)
        }
    }
}
