package app.checkout

import app.ui.manufacture.ManufacturerOrderViewModel
import com.app.tgtg.model.remote.OrderId
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The order screens' coroutines as one suspend lambda class, in the form the view models start them: [kind] 3
 * loads the parcel order [argument] into the ManufacturerOrderViewModel [captured]. The completion is not kept.
 * The file's other blocks stand in OrderFlowContinuationKinds.kt.
 */
class OrderFlowContinuation(
    private val captured: Any?,
    private val argument: Any?,
    completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = when (kind) {
        3 -> loadOrderBody(captured as ManufacturerOrderViewModel, (argument as OrderId).value)
        else -> throw IllegalArgumentException("OrderFlowContinuation has no kind $kind")
    }
}

private suspend fun loadOrderBody(viewModel: ManufacturerOrderViewModel, orderId: String) {
        // The loading flag is cleared after both success and failure.
        viewModel.loadingState.value = true
        viewModel.orderRepository.fetchOrder(orderId)
            .onSuccess {
                viewModel.orderState.value = it
            }.onFailure {
                viewModel.eventChannel.emit(it)
            }
        viewModel.loadingState.value = false
    }
