package badges

import badgemodel.BadgeCtaHolder
import badgemodel.PageLoader
import kotlinx.coroutines.flow.FlowCollector

// Stores each value in a state of the view model chosen by id, then emits Unit downstream.
class CollectorWrapper(
    val collector: FlowCollector<Unit>,
    val viewModel: BadgesViewModel,
    val id: Int
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (id) {
            0 -> {
                viewModel.mutableDetailsState.emit(value as BadgeCtaHolder?)
                // Downstream receives Unit only after the state holds the new value.
                collector.emit(Unit)
            }
            else -> {
                // Details are stored before loading is cleared, so anyone who sees loading turn
                // false already finds the details set.
                viewModel.mutableBadgeDetails.emit(value as PageLoader?)
                viewModel.mutableLoading.emit(false)
                collector.emit(Unit)
            }
        }
    }
}
