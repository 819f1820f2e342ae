/*
 * Asks the content repository for the current manufacturer item's price specification at a given
 * quantity and basket limit, in the basket context, and publishes the outcome through the view
 * model's LiveData. On success the specification is stored in mutableAddedState. A no-op or a
 * failure raises the error flag, and a failure also sends DEBUG_CHECKOUT_FAILED with cause
 * SOLD_OUT. Every branch clears the loading flag before anything else.
 */
package app.manufacturer

import analytics.screens.AnalyticsValue
import analytics.screens.TrackingKey
import com.app.tgtg.model.remote.item.requests.ExtendedPriceSpecificationContext
import com.app.tgtg.model.remote.item.response.ManufacturerItem
import payment.FailureResult
import payment.NoOpResult
import payment.SuccessResult
import tracking.TrackingEvent

suspend fun ManufacturerBasketViewModel.checkoutBasket(quantity: Int, basketLimit: Int) {
    // The screen observes its loading view as error and its result flag as loading (ItemDetailsCallback 1 and 2).
    val error = mutableLoading
    val loading = mutableError
    loading.value = true
    // manufacturerItem must already hold a ManufacturerItem with information; otherwise the !!
    // throws before any request, leaving the loading flag raised.
    val result = contentRepository.fetchPriceSpecification(
        (manufacturerItem.value as ManufacturerItem?)?.information!!.itemId,
        quantity,
        basketLimit,
        null,
        ExtendedPriceSpecificationContext.BASKET
    )
    when (result) {
        is NoOpResult -> {
            loading.value = false
            error.value = true
        }
        is FailureResult -> {
            loading.value = false
            trackEvent(
                TrackingEvent.DEBUG_CHECKOUT_FAILED,
                mapOf(
                    Pair(
                        TrackingKey.CHECKOUT_ERROR_CAUSE,
                        AnalyticsValue("SOLD_OUT")
                    )
                )
            )
            error.value = true
        }
        is SuccessResult -> {
            loading.value = false
            mutableAddedState.value = result.priceSpecification
        }
    }
}
