package app.ui.manufacture

import android.widget.Toast
import com.app.tgtg.R
import com.app.tgtg.feature.orderview.manufacture.ManufacturerOrderActivity
import events.CancelFailureEvent
import kotlinx.coroutines.flow.FlowCollector

/**
 * What the parcel order's screen does with its view model's flows (OrderStateCollector): [index] 0 shows an event
 * (a cancellation that the backend refused, or a call that failed); any other index follows the order's state after a
 * cancellation that the backend took, which the reloaded order already shows.
 */
class OrderStateCollectAction(
    private val activity: ManufacturerOrderActivity,
    private val index: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value == null || index != 0) return
        val message = if (index == 0 && value is CancelFailureEvent) R.string.order_cancel_refused else R.string.error_something_went_wrong
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
    }
}
