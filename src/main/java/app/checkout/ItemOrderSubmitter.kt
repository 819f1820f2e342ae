/*
 * Places an order for a single item: submit reads the item id and selected quantity from the view
 * model, asks the repository to create the order, and reports the outcome through the view model's
 * loading and order-state flows. The class is also a suspend function of CoroutineScope, so it can
 * be launched directly as a coroutine body, and invoke simply runs submit.
 */
package app.checkout

import com.app.tgtg.model.remote.order.response.CreateOrderResponse
import handler.OrderRequestHandler
import request.OrderRequest
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class ItemOrderSubmitter(
    private val viewModel: ItemViewModel,
    private val orderRequest: OrderRequest,
) : suspend (CoroutineScope) -> Unit {
    /** As the reserve button launches it. */
    constructor(viewModel: ItemViewModel, orderRequest: OrderRequest, completion: Continuation<*>?) : this(viewModel, orderRequest)

    override suspend fun invoke(scope: CoroutineScope) = submit()

    suspend fun submit() {
        // A missing item or item id returns before loading is switched on, so no loading state is
        // emitted at all in that case.
        val item = viewModel.getItem() ?: return
        val itemId = item.information?.itemId ?: return
        viewModel.loadingState.emit(true)
        // The selected quantity is read as a Number and truncated with toInt, so a value of 2.0 is
        // sent as 2.
        val result = viewModel.repository.createItemOrder(
            itemId = itemId,
            quantity = (viewModel.quantitySelection.quantity.value as Number).toInt(),
            checkoutReference = viewModel.checkoutReference,
            parcelDeliveryOptionId = viewModel.deliveryOptionId.value?.value,
        )
        result.onSuccess {
            when (it.state) {
                CreateOrderResponse.CreateOrderState.SUCCESS -> {
                    viewModel.savedStateHandle.set("ORDER_ID", it.order?.orderId)
                    viewModel.savedStateHandle.set(
                        "ELIGIBLE_FOR_REWARD",
                        it.order?.eligibleForReward
                    )
                    // A success without an order object still goes to createOrderState. Only a
                    // present order goes to the handler, and the cast requires orderRequest to be
                    // an OrderRequestHandler at runtime.
                    if (it.order != null) {
                        (orderRequest as OrderRequestHandler).showSuccess(System.currentTimeMillis().toString())
                    } else {
                        viewModel.createOrderState.emit(it.state)
                    }
                    viewModel.loadingState.emit(false)
                }
                else -> {
                    viewModel.loadingState.emit(false)
                    viewModel.createOrderState.emit(it.state)
                }
            }
        }.onFailure {
            // Every failed result, whatever its cause, is reported as API_ERROR.
            viewModel.loadingState.emit(false)
            viewModel.createOrderState.emit(CreateOrderResponse.CreateOrderState.API_ERROR)
        }
    }
}
