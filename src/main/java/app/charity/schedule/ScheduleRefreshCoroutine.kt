package app.charity.schedule

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Moves the plan's week, by kind: 1 to the next week, 2 to the previous one. */
class ScheduleRefreshCoroutine(
    private val viewModel: CharityScheduleViewModel,
    completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = when (kind) {
        1 -> viewModel.shiftWeek(1)
        2 -> viewModel.shiftWeek(-1)
        else -> throw IllegalArgumentException("ScheduleRefreshCoroutine has no kind $kind")
    }
}
