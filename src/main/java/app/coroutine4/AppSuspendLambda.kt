package app.coroutine4

import androidx.compose.foundation.pager.PagerState
import app.charity.schedule.CharityScheduleViewModel
import app.charity.ui3.CharityViewModel
import com.app.tgtg.model.remote.user.response.charity.CharityGeneralSchedule
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Suspend blocks of the charity screens, by kind: 30 turns the plan's pager to today (the schedule view model back at
 * the current week); 29 loads the charity's general schedule into the schedule view
 * model: its usual weekdays, and its divergence days, shown and selected (the days kept when the schedule is saved).
 */
class AppSuspendLambda(
    private val receiver: Any?,
    completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    private var viewModel: Any? = null

    constructor(pagerState: PagerState, viewModel: CharityScheduleViewModel, completion: Continuation<*>?) : this(pagerState, completion, 30) {
        this.viewModel = viewModel
    }

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            29 -> {
                val viewModel = receiver as CharityViewModel
                viewModel._isLoading.value = true
                val result = viewModel.charityRepository.fetchGeneralSchedule()
                viewModel._isLoading.value = false
                result.onSuccess {
                    val schedule = it as CharityGeneralSchedule
                    val days = schedule.divergenceDays.map { day -> day.toLocalDivergenceDay() }
                    viewModel._days.value = days
                    viewModel._selectedDays.value = days
                    viewModel.mutableDays.value = schedule.usualSchedule
                }.onFailure { viewModel._event.emit(it) }
            }
            30 -> (receiver as PagerState).scrollToPage((viewModel as CharityScheduleViewModel).findSelectedIndex())
            else -> throw IllegalArgumentException("AppSuspendLambda has no kind $kind")
        }
    }
}
