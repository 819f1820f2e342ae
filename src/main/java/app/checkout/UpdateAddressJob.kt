/*
 * Sends the given address for the view model's current item through the order repository, passing
 * isEditAddress as the default-address flag. It publishes either an API error or the response, and
 * lowers the loading flag in both cases. A successful update with a non-null address also marks
 * that the user has delivery addresses.
 */
package app.checkout

import com.app.tgtg.model.remote.order.response.CreateOrderResponse
import com.app.tgtg.model.remote.user.requests.UserAddress

/**
 * Sends an address update for the current item and publishes the result.
 */
internal class UpdateAddressJob(
    private val deliveryOptionsViewModel: DeliveryOptionsViewModel,
    private val userAddress: UserAddress?,
    private val isEditAddress: Boolean,
) {
    suspend operator fun invoke() {
        deliveryOptionsViewModel.isGenericLoading.emit(true)
        // The item id is read null-safely, so a missing item reaches the repository as a null
        // itemId instead of throwing.
        val result = deliveryOptionsViewModel.createOrderRepository.updateAddress(
            address = userAddress,
            isDefaultAddress = isEditAddress,
            itemId = deliveryOptionsViewModel.getItem()?.information?.itemId
        )
        if (result.isFailure) {
            deliveryOptionsViewModel.createOrderState.emit(
                CreateOrderResponse.CreateOrderState.API_ERROR
            )
            deliveryOptionsViewModel.isGenericLoading.emit(false)
            return
        }
        val response = result.getOrNull()

        deliveryOptionsViewModel.updateAddressResultLiveData.emit(response)
        deliveryOptionsViewModel.isGenericLoading.emit(false)

        // This only flips false to true: a null or already-true value is left as is, and a null
        // address never changes it.
        if (userAddress != null && deliveryOptionsViewModel.hasDeliveryAddressesLiveData.value == false) {
            deliveryOptionsViewModel.hasDeliveryAddressesLiveData.value = true
        }
    }
}
