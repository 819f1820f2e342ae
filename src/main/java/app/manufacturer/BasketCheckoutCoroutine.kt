package app.manufacturer

import analytics.screens.AnalyticsValue
import analytics.screens.TrackingKey
import com.app.tgtg.model.remote.item.requests.ExtendedPriceSpecificationContext
import com.app.tgtg.model.remote.item.response.ManufacturerItem
import payment.FailureResult
import payment.NoOpResult
import payment.SuccessResult
import tracking.TrackingEvent

/**
 * Loading is cleared on every result. NoOp and Failure both raise the error, and only Failure
 * tracks a checkout failure, always with cause SOLD_OUT.
 */
suspend fun ManufacturerBasketViewModel.checkoutBasket(quantity: Int, basketLimit: Int) {
    val error = _error
    val loading = _loading
    loading.k(true)
    // Requires manufacturerItem to hold an item with information set, or the !! throws.
    val result = paymentRepository.getExtendedPriceSpecification(
        (manufacturerItem.d() as ManufacturerItem?)?.information!!.itemId,
        quantity,
        basketLimit,
        null,
        ExtendedPriceSpecificationContext.BASKET
    )
    when (result) {
        is NoOpResult -> {
            loading.k(false)
            error.k(true)
        }
        is FailureResult -> {
            loading.k(false)
            trackEvent(
                TrackingEvent.DEBUG_CHECKOUT_FAILED,
                mapOf(
                    Pair(
                        TrackingKey.CHECKOUT_ERROR_CAUSE,
                        AnalyticsValue("SOLD_OUT")
                    )
                )
            )
            error.k(true)
        }
        is SuccessResult -> {
            loading.k(false)
            _addedState.i(result.extendedPriceSpecification)
        }
    }
}
