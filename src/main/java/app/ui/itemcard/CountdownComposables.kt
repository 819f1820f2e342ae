/*
 * Shows one line of countdown text from messageState, which starts out empty. The parsed deadline,
 * the current time and a closed-text string go to DeadlineCallbackLambda, which LaunchedEffect
 * runs whenever deadline changes. A DisposableEffect on the same key cancels the job left in the
 * shared jobRef when the key changes or the composable leaves.
 */
package app.ui.itemcard

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import theme.AppColors
import theme.AppTypography
import app.experiment.DateFormatter
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job

object CountdownComposables {

    @JvmStatic
    @Composable
    fun showCountdownBanner(deadline: String?) {
        val messageState = remember { mutableStateOf("") }
        Text(
            text = messageState.value,
            color = AppColors.countdownText,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = AppTypography.countdown,
        )

        // A null deadline gives null here, so the callback starts nothing and the text stays
        // empty.
        val deadlineMillis: Long? = deadline?.let { DateFormatter.parseToMillis(it) }
        val startTime = System.currentTimeMillis()
        val closedText = LocalContext.current.getString(2132018143)
        val coroutineScope = rememberCoroutineScope()
        // The holder is not remembered. Both effects capture the one made in the composition where
        // their key last changed, so they share it.
        val jobRef = Ref.ObjectRef<Job?>()

        LaunchedEffect(deadline, DeadlineCallbackLambda(deadlineMillis, startTime, coroutineScope, jobRef, closedText, messageState))

        DisposableEffect(deadline) {
            onDispose {
                // Only a job that is still active is cancelled, and the reference is then cleared.
                if (jobRef.element != null && jobRef.element?.isActive == true) {
                    jobRef.element?.cancel(null)
                    jobRef.element = null
                }
            }
        }
    }
}
