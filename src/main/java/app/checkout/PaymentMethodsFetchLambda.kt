/*
 * Fetches payment methods for either the basket or the single item, using the supported provider
 * list, and publishes the response state and method list to the view model. Both paths follow the
 * same order: loading on, null check, request, emit state, store methods, report any error, then
 * clear loading only if the matching price specifications exist. This ties the loading flag to the
 * price load. When the price is still pending, loading stays on here and ends when the price load
 * finishes. Errors go to errorEvent paired with true.
 */
package app.checkout

import com.app.tgtg.model.local.SupportedPaymentProviderConstant
import com.app.tgtg.model.remote.manufacturer.request.BasketPaymentMethodsRequest
import kotlinx.coroutines.CoroutineScope

/**
 * Fetches the available payment methods, either for the current basket (kind 0)
 * or for the current item (any other kind), and publishes them to the view model.
 */
class PaymentMethodsFetchLambda(
    private val viewModel: CheckoutViewModel,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> {
                viewModel.isLoading.value = true
                val basket = viewModel.basket
                if (basket == null) {
                    viewModel.errorEvent.setValue(Exception("item null") to true)
                    return
                }
                // The basket path sends the supported providers with the basket country code,
                // while the item path sends the item id with the supported payment methods.
                val result = viewModel.repository.getBasketPaymentMethods(
                    BasketPaymentMethodsRequest(
                        SupportedPaymentProviderConstant.getSupportedProviders(),
                        countryCode = basket.countryCode,
                    )
                )
                result.onSuccess { response ->
                    viewModel.paymentMethodsState.emit(response.state)
                    val paymentMethods = response.paymentMethods
                    // The state is emitted even when the list is null, and a null list leaves the
                    // previously stored methods unchanged.
                    if (paymentMethods != null) {
                        viewModel.paymentMethods.value = paymentMethods
                    }
                }
                // On failure, onSuccess does nothing, and only this error report runs.
                val error = result.exceptionOrNull()
                if (error != null) {
                    viewModel.errorEvent.setValue(error to true)
                }
                // Loading only ends here once the basket price is known.
                if (viewModel.basketPriceSpecifications != null) {
                    // Example: if the basket price was stored first, the specifications are
                    // non-null and loading ends here. If this fetch finishes first, loading stays
                    // true until CheckoutFlowLambda clears it at its end.
                    viewModel.isLoading.value = false
                }
            }
            else -> {
                viewModel.isLoading.value = true
                val item = viewModel.item
                if (item == null) {
                    viewModel.errorEvent.setValue(Exception("item null") to true)
                    return
                }
                // The item id comes from the item's information block, so this path needs
                // viewModel.item rather than the basket.
                val result = viewModel.repository.getItemPaymentMethods(
                    item.information.itemId,
                    SupportedPaymentProviderConstant.getSupportedPaymentMethods(),
                )
                result.onSuccess { response ->
                    viewModel.paymentMethodsState.emit(response.state)
                    val paymentMethods = response.paymentMethods
                    if (paymentMethods != null) {
                        viewModel.paymentMethods.value = paymentMethods
                    }
                }
                val error = result.exceptionOrNull()
                if (error != null) {
                    viewModel.errorEvent.setValue(error to true)
                }
                // Loading only ends here once the item price is known.
                if (viewModel.itemPriceSpecifications != null) {
                    // The item path uses the item price specifications rather than the basket ones
                    // for the same loading handoff.
                    viewModel.isLoading.value = false
                }
            }
        }
    }
}
