package n7

import app.charity.schedule.CharityScheduleViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** A suspend block over the charity plan's view model, chosen by [kind]: 3 whether the plan's tooltip was seen. */
class l_2(
    private val viewModel: CharityScheduleViewModel,
    completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = when (kind) {
        3 -> viewModel.isSeen()
        else -> throw IllegalArgumentException("l_2 has no kind $kind")
    }
}
