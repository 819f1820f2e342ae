package app.charity.schedule

import androidx.compose.foundation.pager.PagerState
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Turns the plan's pager of days once its week moved, by kind: 0 to the first day (of the next week), 1 to the last (of the previous one). */
class UpdateCoroutine(
    private val pagerState: PagerState,
    completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = when (kind) {
        0 -> pagerState.scrollToPage(0)
        1 -> pagerState.scrollToPage(pagerState.pageCount - 1)
        else -> throw IllegalArgumentException("UpdateCoroutine has no kind $kind")
    }
}
