package app.listeners

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.binding.OrderItemViewBinding
import com.app.tgtg.model.remote.order.Order
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * A row of the order list (OrderAdapter's order mode): the order's image, title, state and rating. A click opens
 * the order's invitation when it has one and a handler for it is set, else the order's own screen.
 */
class OrderItemView(context: Context) : FrameLayout(context) {

    val binding: OrderItemViewBinding = OrderItemViewBinding.inflate(LayoutInflater.from(context), this)

    /** Starts the row's countdown until the given time of the pick-up's end. */
    var onHandleTime: ((Long) -> Unit)? = null

    private var invitationHandler: ((Order) -> Unit)? = null
    private var orderHandler: ((Order) -> Unit)? = null

    fun setOnOrderClickedInvitation(handler: (Order) -> Unit) {
        invitationHandler = handler
    }

    fun setOnOrderClickedOrder(handler: (Order) -> Unit) {
        orderHandler = handler
    }

    fun onOrderClicked(order: Order, binding: OrderItemViewBinding) {
        val onInvitation = invitationHandler
        if (order.invitationId != null && onInvitation != null) onInvitation(order) else orderHandler?.invoke(order)
    }

    /** Runs [onFinished] on the main thread once the time [untilMillis] (epoch milliseconds) is reached. */
    fun startTimer(untilMillis: Long, onFinished: () -> Unit): Job =
        CoroutineScope(Dispatchers.Main).launch {
            delay(untilMillis - System.currentTimeMillis())
            onFinished()
        }
}
