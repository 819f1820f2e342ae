/*
 * Starts work only when deadline is non-null and remaining is positive. For example, a deadline of
 * 10000 with a startTime of 12000 gives -2000, and no countdown starts.
 */
package app.ui.itemcard

import androidx.compose.runtime.MutableState
import app.alerts.ContentAlerts
import app.cache.DefaultsProvider
import app.discover.CheckoutCoroutine
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * Effect run for a deadline: cancels a countdown that is still active and
 * starts the countdown for the time left until the deadline.
 */
class DeadlineCallbackLambda(
    val deadline: Long?,
    val startTime: Long,
    val scope: CoroutineScope,
    val jobRef: Ref.ObjectRef<Job?>,
    val message: String,
    val messageState: MutableState<String>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(effectScope: CoroutineScope) {
        val dl = deadline
        if (dl != null) {
            val remaining = dl - startTime
            if (remaining > 0L) {
                val existing = jobRef.element
                // Cancelling the previous job first means only one countdown writes to
                // messageState at a time.
                if (existing != null && existing.isActive) {
                    jobRef.element?.cancel(null)
                    jobRef.element = null
                }
                // The new Job is stored in the shared holder, so the onDispose in
                // CountdownComposables can cancel it later.
                jobRef.element = ContentAlerts.startCountdown(
                    scope,
                    remaining,
                    DefaultsProvider(5),
                    CheckoutCoroutine(message, messageState, null, 6),
                    2,
                )
            }
        }
    }
}
