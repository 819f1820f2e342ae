/*
 * Fetches pickup addresses for the view model's country code and item, then publishes them to
 * pickupPointState or emits API_ERROR; the loading flag is raised first and cleared on either
 * outcome.
 */
package app.checkout

import com.app.tgtg.model.remote.order.response.CreateOrderResponse

internal class AddressLoadCoroutine(private val viewModel: CheckoutViewModel) {

    suspend operator fun invoke() {
        viewModel.isLoadingLD.emit(true)
        val countryCode = viewModel.getCountryCode2()
        val item = viewModel.getItem()
        // A null item or missing information passes a null item id to getAddresses.
        val itemId = item?.information?.itemId
        viewModel.paymentRepository.getAddresses(countryCode, itemId)
            .onSuccess {
                viewModel.pickupPointState.emit(it)
                viewModel.isLoadingLD.emit(false)
            }
            .onFailure {
                viewModel.errorState.emit(CreateOrderResponse.CreateOrderState.API_ERROR)
                viewModel.isLoadingLD.emit(false)
            }
    }
}
