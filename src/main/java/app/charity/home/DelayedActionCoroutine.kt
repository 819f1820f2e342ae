/*
 * Runs one ReminderUpdater action picked by switchId: case 0 hides it after ten seconds, case 1
 * shows it at Default mutate priority, and any other value shows it at UserInput priority.
 */
package app.charity.home

import androidx.compose.foundation.MutatePriority
import kotlinx.coroutines.delay
import app.ui.compose6.ReminderUpdater

internal class DelayedActionCoroutine(
    private val switchId: Int,
    private val tracker: ReminderUpdater,
) {
    suspend fun run() {
        when (switchId) {
            0 -> {
                delay(10000L)
                tracker.setVisible(false)
            }
            1 -> tracker.show(MutatePriority.Default)
            2 -> tracker.show(MutatePriority.UserInput)
            else -> tracker.show(MutatePriority.UserInput)
        }
    }
}
