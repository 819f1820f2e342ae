/*
 * Submits the whole current basket as one order, sending its items and note along with the
 * checkout reference and the chosen delivery option. Result handling matches the single-item
 * submitter, except that item-level errors from the response are stored on the view model whenever
 * an order state is reported instead of a success screen.
 */
package app.checkout

import com.app.tgtg.model.remote.order.response.CreateOrderResponse
import handler.OrderRequestHandler
import request.OrderRequest

class OrderSubmitter(
    private val viewModel: ItemViewModel,
    private val orderRequest: OrderRequest,
) {

    suspend fun submit() {
        viewModel.loadingState.emit(true)
        // Loading is switched on before the basket lookup, so a missing basket must switch it off
        // again before returning.
        val basket = viewModel.currentBasket() ?: run {
            viewModel.loadingState.emit(false)
            return
        }
        val result = viewModel.repository.createOrder(
            items = basket.items,
            checkoutReference = viewModel.checkoutReference,
            parcelDeliveryOptionId = viewModel.deliveryOptionId.value?.value,
            basketNote = basket.note,
        )

        result.onSuccess {
            when (it.state) {
                CreateOrderResponse.CreateOrderState.SUCCESS -> {
                    viewModel.savedStateHandle.set("ORDER_ID", it.order?.orderId)
                    viewModel.savedStateHandle.set(
                        "ELIGIBLE_FOR_REWARD",
                        it.order?.eligibleForReward
                    )
                    // A present order goes to the handler with the current time in milliseconds as
                    // text. The cast requires orderRequest to be an OrderRequestHandler at
                    // runtime.
                    if (it.order != null) {
                        (orderRequest as OrderRequestHandler).showSuccess(System.currentTimeMillis().toString())
                    } else {
                        viewModel.itemLevelErrors = it.itemLevelErrors
                        viewModel.createOrderState.emit(it.state)
                    }
                    viewModel.loadingState.emit(false)
                }
                else -> {
                    viewModel.loadingState.emit(false)
                    viewModel.itemLevelErrors = it.itemLevelErrors
                    viewModel.createOrderState.emit(it.state)
                }
            }
        }.onFailure {
            // Failures carry no item-level errors, so any earlier value is left as it was.
            viewModel.loadingState.emit(false)
            viewModel.createOrderState.emit(CreateOrderResponse.CreateOrderState.API_ERROR)
        }
    }
}
