/*
 * Fetches an order by id into itemLD, or emits API_ERROR on failure; the loading flag is raised
 * first and lowered on both outcomes.
 */
package app.checkout

import com.app.tgtg.model.remote.order.response.CreateOrderResponse
import util.once.OneShotValue

internal class OrderFetchCoroutine(private val viewModel: CheckoutViewModel, private val orderId: String) {

    suspend operator fun invoke() {
        viewModel.isLoadingLD.emit(true)
        viewModel.paymentRepository.fetchOrder(orderId)
            .onSuccess {
                // Each fetched result is wrapped in a new OneShotValue.
                viewModel.itemLD.value = OneShotValue(it)
                viewModel.isLoadingLD.emit(false)
            }
            .onFailure {
                viewModel.errorState.emit(CreateOrderResponse.CreateOrderState.API_ERROR)
                viewModel.isLoadingLD.emit(false)
            }
    }
}
