/*
 * Fetches delivery information for the view model's current item, with the loading flag raised
 * around the request. On failure it publishes an API error. On success it publishes whether a
 * default delivery address exists, and that address. When the information section is visible and
 * an address arrived, it launches a reset that clears the previous selection and reloads the
 * options.
 */
package app.checkout

import androidx.lifecycle.viewModelScope
import com.app.tgtg.model.remote.order.response.CreateOrderResponse
import kotlinx.coroutines.launch

/**
 * Loads the delivery information of the current item and publishes its default delivery address.
 */
internal class DeliveryInfoJob(
    private val deliveryOptionsViewModel: DeliveryOptionsViewModel,
) {
    suspend operator fun invoke() {
        deliveryOptionsViewModel.isGenericLoading.emit(true)

        // Requires a current item: the !! throws if getItem() returns null, before any state is
        // published.
        val result =
            deliveryOptionsViewModel.createOrderRepository.getDeliveryInformation(deliveryOptionsViewModel.getItem()!!.information.itemId)
        if (result.isFailure) {
            deliveryOptionsViewModel.createOrderState.emit(CreateOrderResponse.CreateOrderState.API_ERROR)
            deliveryOptionsViewModel.isGenericLoading.emit(false)
            return
        }
        val response = result.getOrNull()

        deliveryOptionsViewModel.hasDeliveryAddressesLiveData.value =
            response?.defaultDeliveryAddress != null
        deliveryOptionsViewModel.deliveryAddress.emit(response?.defaultDeliveryAddress)
        deliveryOptionsViewModel.isDeliveryInfoLoaded = true

        deliveryOptionsViewModel.isGenericLoading.emit(false)

        if (deliveryOptionsViewModel.isDeliveryInformationVisible() && response?.defaultDeliveryAddress != null) {
            // The reset runs in its own coroutine on viewModelScope, so this job returns without
            // waiting for the options reload.
            deliveryOptionsViewModel.viewModelScope.launch {
                ResetCheckoutJob(deliveryOptionsViewModel, false)()
            }
        }
    }
}
