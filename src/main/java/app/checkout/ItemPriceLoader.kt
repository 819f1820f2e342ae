/*
 * Fetches the price specification for the current item and selected quantity, then copies it into
 * the view model. A NoOpResult stops early as API_ERROR and a FailureResult stops early as
 * SOLD_OUT. Only a SuccessResult goes on to set the voucher total, maximum quantity, delivery
 * option and derived state.
 */
package app.checkout

import analytics.screens.AnalyticsValue
import analytics.screens.TrackingKey
import com.app.tgtg.model.remote.ParcelDeliveryOptionId
import com.app.tgtg.model.remote.item.requests.ExtendedPriceSpecificationContext
import com.app.tgtg.model.remote.order.response.CreateOrderResponse
import payment.FailureResult
import payment.NoOpResult
import payment.SuccessResult
import tracking.TrackingEvent

class ItemPriceLoader(
    private val viewModel: ItemViewModel,
    private val deliveryOptionId: String?,
) {

    suspend fun load() {
        viewModel.loadingState.emit(true)
        // Requires the view model to hold an item; the non-null assertion throws otherwise, after
        // loading has already been turned on.
        val itemId = viewModel.getItem()!!.information.itemId
        val priceResult = viewModel.repository.fetchPriceSpecification(
            itemId = itemId,
            itemCount = viewModel.quantity,
            quantityStep = viewModel.quantityStep,
            deliveryOptionId = deliveryOptionId,
            context = ExtendedPriceSpecificationContext.DEFAULT,
        )
        when (priceResult) {
            is NoOpResult -> {
                viewModel.loadingState.emit(false)
                viewModel.createOrderState.emit(CreateOrderResponse.CreateOrderState.API_ERROR)
                return
            }
            is FailureResult -> {
                viewModel.loadingState.emit(false)
                // Every failure result is treated as sold out and is also logged as a debug
                // checkout failure with that cause.
                viewModel.trackEvent(
                    TrackingEvent.DEBUG_CHECKOUT_FAILED,
                    mapOf(TrackingKey.CHECKOUT_ERROR_CAUSE to AnalyticsValue("SOLD_OUT")),
                )
                viewModel.createOrderState.emit(CreateOrderResponse.CreateOrderState.SOLD_OUT)
                return
            }
            is SuccessResult -> {
                viewModel.loadingState.emit(false)
                viewModel.priceSpecification = priceResult.priceSpecification
                viewModel.totalVoucherFlow.emit(priceResult.priceSpecification.totalVoucherAmountAvailable)
            }
        }
        // Only the success branch reaches this point, so the maximum quantity comes from the
        // specification that was just stored.
        viewModel.priceSpecification?.let {
            viewModel.maxQuantity = it.maxItemQuantityCount
        }
        // A null option id keeps the current delivery selection unchanged.
        deliveryOptionId?.let {
            viewModel.deliveryOptionId.value = ParcelDeliveryOptionId(it)
        }
        // Runs only after the price, limit and delivery option are set, so it sees the values
        // assigned above.
        viewModel.updateState()
        if(viewModel.basketItems.value.isNotEmpty()) {
            viewModel.loadingState.emit(false)
        }
    }
}
