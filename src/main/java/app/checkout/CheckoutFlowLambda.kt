/*
 * When invoked with a coroutine scope, this function object asks the repository for the current
 * basket's price and turns the result into view model state. It raises the loading flag before the
 * request and lowers it after the result is handled, so every result type ends with loading off.
 * Each failure is tracked as a debug checkout-failed event with its cause and then stored as an
 * order state. Both price results store the specifications and voucher amount, optionally select
 * the given parcel delivery option, and refresh the price summary. The two price results differ
 * only in the estimate flag they leave.
 */
package app.checkout

import tracking.TrackingEvent
import analytics.screens.AnalyticsValue
import analytics.screens.TrackingKey
import com.app.tgtg.model.remote.ParcelDeliveryOptionId
import com.app.tgtg.model.remote.order.response.CreateOrderResponse
import kotlinx.coroutines.CoroutineScope
import payment.MissingTaxDataFailure
import payment.PriceLoaded
import payment.PriceSuccess
import payment.SoldOutFailure
import payment.TaxServiceDownFailure

/**
 * Loads the price of the current basket and publishes the outcome (price, voucher amount
 * or failure state) to the checkout view model.
 */
class CheckoutFlowLambda(
    private val viewModel: CheckoutViewModel,
    private val parcelDeliveryOptionId: ParcelDeliveryOptionId?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Without a basket there is nothing to price, so it returns before any request is made
        // and before the loading state is set.
        val basket = viewModel.basket ?: return
        viewModel.isLoading.value = true
        val countryCode = basket.countryCode
        // The tax region is only sent for US baskets.
        val result = viewModel.repository.getBasketPrice(
            countryCode,
            basket.items,
            if (countryCode == "US") viewModel.taxRegion else null,
        )
        // The failure types listed here and any unlisted result type share no path with the price
        // results; an unlisted type reaches the final branch as an API error.
        when (result) {
            is TaxServiceDownFailure -> {
                viewModel.trackEvent(
                    TrackingEvent.DEBUG_CHECKOUT_FAILED,
                    mapOf(TrackingKey.CHECKOUT_ERROR_CAUSE to AnalyticsValue("TAX_SERVICE_DOWN")),
                )
                viewModel.orderState.value = CreateOrderResponse.CreateOrderState.TAX_SERVICE_DOWN
            }
            is MissingTaxDataFailure -> {
                viewModel.trackEvent(
                    TrackingEvent.DEBUG_CHECKOUT_FAILED,
                    mapOf(TrackingKey.CHECKOUT_ERROR_CAUSE to AnalyticsValue("MISSING_TAX_DATA")),
                )
                viewModel.orderState.value = CreateOrderResponse.CreateOrderState.MISSING_TAX_DATA
                // The price is marked as an estimate here, but no specifications are stored, so
                // any earlier basket price specifications stay in place.
                viewModel.isPriceEstimate.value = true
            }
            is PriceLoaded -> {
                val response = result.specifications
                viewModel.basketPriceSpecifications = response
                viewModel.voucherAmountAvailable.value = response.totalVoucherAmountAvailable
                // The delivery option is set before updatePriceSummary is called, and only when
                // one was passed to the constructor; with null, the current selection is left
                // unchanged.
                if (parcelDeliveryOptionId != null) {
                    viewModel.selectedParcelDeliveryOption.setValue(parcelDeliveryOptionId)
                }
                viewModel.updatePriceSummary()
                // A loaded price stays flagged as an estimate, while PriceSuccess below ends with
                // the flag false.
                viewModel.isPriceEstimate.value = true
            }
            is SoldOutFailure -> {
                viewModel.trackEvent(
                    TrackingEvent.DEBUG_CHECKOUT_FAILED,
                    mapOf(TrackingKey.CHECKOUT_ERROR_CAUSE to AnalyticsValue("SOLD_OUT")),
                )
                viewModel.orderState.value = CreateOrderResponse.CreateOrderState.SOLD_OUT
            }
            is PriceSuccess -> {
                viewModel.isPriceEstimate.value = false
                val response = result.specifications
                viewModel.basketPriceSpecifications = response
                viewModel.voucherAmountAvailable.value = response.totalVoucherAmountAvailable
                if (parcelDeliveryOptionId != null) {
                    viewModel.selectedParcelDeliveryOption.setValue(parcelDeliveryOptionId)
                }
                viewModel.updatePriceSummary()
                viewModel.isPriceEstimate.value = false
            }
            else -> {
                // This branch catches every result not matched above, so a new result type shows
                // up as API_ERROR until it gets its own branch.
                viewModel.orderState.value = CreateOrderResponse.CreateOrderState.API_ERROR
            }
        }
        // Every branch reaches this line, so loading ends after a failure as well as after a
        // price.
        viewModel.isLoading.value = false
    }
}
