/*
 * Hides the config value, then sets the boolean state to false, so observers see the flag cleared
 * either at once or after a pause.
 */
package app.charity.lambda

import androidx.compose.runtime.MutableState
import app.ui.wrappers.ConfigValue
import kotlinx.coroutines.delay

class DelayedResetCoroutine(
    private val fetcher: ConfigValue,
    private val resultState: MutableState<Boolean>,
    private val caseId: Int,
) {
    suspend operator fun invoke() {
        fetcher.hide()
        // Only variants 0, 1 and 3 to 6 wait before clearing the flag.
        if (caseId in 0..6 && caseId != 2) {
            // For example, caseId 2 or 7 skips this pause.
            delay(500L)
        }
        resultState.value = false
    }
}
