/*
 * Loads the basket's delivery info and publishes its default address. When delivery options should
 * show and an address exists, it launches a checkout reset. Failures emit API_ERROR; loading is
 * cleared either way.
 */
package app.checkout

import com.app.tgtg.model.remote.order.response.CreateOrderResponse
import basket.Basket
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class DeliveryInfoCoroutine(private val viewModel: CheckoutViewModel, private val request: Basket) {

    suspend operator fun invoke() {
        viewModel.isLoadingLD.emit(true)
        viewModel.paymentRepository.getDeliveryInfo(request.id)
            .onSuccess { response ->
                val address = response?.defaultDeliveryAddress
                // True only when a default address came back; a null response or a null address
                // gives false.
                viewModel.deliveryOptionsEmptyState.value = address != null
                viewModel.userAddressState.emit(address)
                viewModel.isRedirecting = true
                viewModel.isLoadingLD.emit(false)
                if (viewModel.shouldShowDeliveryOptions() && address != null) {
                    // This is launched in viewModelScope rather than awaited, so invoke returns
                    // without waiting for the reset.
                    viewModel.viewModelScope.launch { ResetCheckoutJob(false, viewModel)() }
                }
            }
            .onFailure {
                viewModel.errorState.emit(CreateOrderResponse.CreateOrderState.API_ERROR)
                viewModel.isLoadingLD.emit(false)
            }
    }
}
