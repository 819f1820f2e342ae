/*
 * Runs one of two order actions for the surprise-bag order screen through the view model's order
 * repository. It either cancels the order and passes the resulting state to the view model, or
 * reloads the order and pushes its new data and state. Loading is switched on before either
 * request. It is switched off once the cancel returns, or in both the success and failure handlers
 * of the reload.
 */
package app.orderview.surprisebag

import com.app.tgtg.model.remote.order.CancelOrderState
import com.app.tgtg.model.remote.order.Order

class CancelOrderLambda(
    private val viewModel: SurpriseBagOrderViewModel,
    private val order: Order,
    // 0 cancels the order, any other value reloads it.
    private val variant: Int
) {

    suspend fun invoke(): Any? {
        viewModel.setLoading(true)
        when (variant) {
            0 -> {
                val state: CancelOrderState? = viewModel.orderRepository.cancelOrder(order.orderId)
                // A null cancel state skips the handler, but loading is still cleared below.
                if (state != null) {
                    viewModel.handleCancelOrderState(state, order)
                }
                viewModel.setLoading(false)
            }
            else -> {
                viewModel.orderRepository.refreshOrder(order.orderId)
                    .onSuccess { updatedOrder ->
                        viewModel.setOrder(updatedOrder)
                        viewModel.updateOrderState(updatedOrder.state)
                        viewModel.setLoading(false)
                    }
                    .onFailure { error ->
                        viewModel.handleError(error)
                        viewModel.setLoading(false)
                    }
            }
        }
        return Unit
    }
}
