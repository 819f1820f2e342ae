package app.charity.ui2

import app.charity.ui3.CharityViewModel
import com.app.tgtg.model.remote.user.response.charity.CharityGeneralSchedule
import java.time.DayOfWeek
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The charity schedule's background work, by kind: 0 saves the charity's general schedule, its usual weekdays
 * (mutableDays) and the divergence days left selected, and then calls onSuccess; 1 cancels the conflicting orders given by id and
 * posts the ids cancelled (none when the backend refuses) to the view model's cancelResult.
 */
class CoroutineTaskRunner private constructor(
    private val kind: Int,
    private val viewModel: CharityViewModel,
    private val argument: Any?,
) : suspend (CoroutineScope) -> Unit {

    /** The form the tree calls it in: the continuation is never used. */
    constructor(viewModel: CharityViewModel, onSuccess: () -> Unit, completion: Continuation<*>?) :
        this(0, viewModel, onSuccess)

    constructor(viewModel: CharityViewModel, orderIds: List<*>, completion: Continuation<*>?) :
        this(1, viewModel, orderIds)

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> {
                val onSuccess = argument as () -> Unit
                viewModel._isLoading.value = true
                val kept = viewModel.selectedDays.value
                val repository = viewModel.charityRepository
                val result = repository.fetchGeneralSchedule().mapCatching {
                    val schedule = (it as CharityGeneralSchedule).copy(usualSchedule = viewModel.mutableDays.value.filterIsInstance<DayOfWeek>(),
                        divergenceDays = kept.map { day -> day.toDiverseDay() })
                    repository.updateGeneralSchedule(schedule).getOrThrow()
                }
                viewModel._isLoading.value = false
                // On failure the days shown stay as they were; the failure goes to the screen's events.
                result.onSuccess {
                    viewModel._days.value = kept
                    onSuccess()
                }.onFailure { viewModel._event.emit(it) }
            }
            else -> {
                val orderIds = (argument as List<*>).map { it.toString() }
                val cancelled = viewModel.charityRepository.bulkCancelOrders(orderIds).map { orderIds }
                viewModel.cancelResult.postValue(cancelled.getOrDefault(emptyList()))
            }
        }
    }
}
