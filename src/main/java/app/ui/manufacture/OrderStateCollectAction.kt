package app.ui.manufacture

import android.content.Intent
import android.widget.Toast
import com.app.tgtg.R
import com.app.tgtg.feature.orderview.manufacture.ManufacturerOrderActivity
import com.app.tgtg.model.remote.order.OrderState
import events.CancelFailureEvent
import kotlinx.coroutines.flow.FlowCollector

/**
 * What the parcel order's screen does with its view model's flows (OrderStateCollector): [index] 0 shows an event
 * (a cancellation that the backend refused, or a call that failed); any other index follows the order's state after a
 * cancellation that the backend took, which the reloaded order already shows: the screen answers it (123, with its
 * "orderId" and "orderState") to the order history that opened it (OrderListActivity.handleActivityResult).
 */
class OrderStateCollectAction(
    private val activity: ManufacturerOrderActivity,
    private val index: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value == null) return
        if (index != 0) {
            val orderId = activity.viewModel.orderState.value?.orderId ?: return
            if (value is OrderState) activity.setResult(123, Intent().putExtra("orderId", orderId).putExtra("orderState", value))
            return
        }
        val message = if (index == 0 && value is CancelFailureEvent) R.string.order_cancel_refused else R.string.error_something_went_wrong
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
    }
}
