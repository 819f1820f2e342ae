/*
 * Collects one of the activity view model's flows, suspending until the calling coroutine stops:
 * index 0 collects the event flow and any other index the error flow. Each flow is handed to an
 * OrderStateCollectAction built with the same index.
 */
package app.ui.manufacture

import com.app.tgtg.feature.orderview.manufacture.ManufacturerOrderActivity

class OrderStateCollector(
    private val activity: ManufacturerOrderActivity,
    private val index: Int,
) {
    suspend fun collectState() {
        when (index) {
            0 -> {
                val flow = activity.viewModel.eventFlow
                val action = OrderStateCollectAction(activity, 0)
                flow.collect(action)
            }
            else -> {
                val flow = activity.viewModel.errorFlow
                val action = OrderStateCollectAction(activity, 1)
                flow.collect(action)
            }
        }
    }
}
