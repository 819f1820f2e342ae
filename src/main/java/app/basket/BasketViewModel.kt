/*
 * Holds the basket screen's state, starts the coroutines that load and refresh it, and sends
 * analytics about it. A BasketManager is restored once at construction from the user key and the
 * settings' item limit. If that restore gives null, refreshing takes the error path and response
 * tracking sends nothing. The launched coroutines are handed this view model, so they can write
 * into the MutableStateFlow fields that the screen collects. Both tracking methods build key-value
 * maps from the manager's basket id, latest interaction and item count.
 */
package app.basket

import app.checkout.LoadBasketCoroutine
import app.discover.DiscoverRepository
import app.discover.UserRepository
import app.itemview.BaseItemViewModel
import app.itemview.BaseItemViewParameters
import analytics.screens.AnalyticsValue
import analytics.screens.TrackingItem
import analytics.screens.TrackingKey
import analytics.screens.TrackingScreen
import com.app.tgtg.model.local.BasketManager
import com.app.tgtg.model.local.GenericErrors
import com.app.tgtg.model.local.LatestBasketInteraction
import com.app.tgtg.model.local.LatestInteractionOrigin
import com.app.tgtg.model.remote.manufacturer.response.BasketResponse
import com.app.tgtg.model.remote.manufacturer.response.GetRecommendedManufacturerItemResponse
import payment.PaymentRepository
import tracking.EventTrackingManager
import tracking.TrackingEvent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

class BasketViewModel(
    baseItemViewParameters: BaseItemViewParameters,
    val paymentRepository: PaymentRepository,
    val userRepository: UserRepository,
    val itemRepository: DiscoverRepository,
    val eventTrackingManager: EventTrackingManager
): BaseItemViewModel(baseItemViewParameters) {

    /**
     * The user key is also the key under which the basket manager is restored, both here and in
     * trackBasketInfo.
     */
    val basketId = userRepository.getUserKey()

    /**
     * May be null. Both uses of this field below check for null before touching it.
     */
    val basketManager: BasketManager? = BasketManager().restoreBasketManager(
        userKey = basketId,
        itemsLimit = userRepository.settings().manufacturerBasketItemsLimit
    )

    var hasLoaded: Boolean = false
    /**
     * What the basket screen collects: loading, the last error, the basket, a recommended item and
     * a warning.
     */
    val loadingState = MutableStateFlow(false)
    val errorState = MutableStateFlow<GenericErrors?>(null)
    val basketState = MutableStateFlow<BasketResponse?>(null)
    val recommendedState =
        MutableStateFlow<GetRecommendedManufacturerItemResponse?>(null)

    val isBasketVisibleFlow =
        MutableStateFlow(true)

    val isBasketVisible = isBasketVisibleFlow.asStateFlow()
    val warningState =
        MutableStateFlow<BasketWarning?>(null)

    val isLoadingLiveData = MutableLiveData(false)

    /** The basket as the server last priced it, as the checkout reads it (error.state). */
    class PricedBasket(val state: MutableStateFlow<BasketResponse?>)
    /**
     * Wraps the same basketState instance, not a copy, so a value set through either one is seen
     * through both.
     */
    val error = PricedBasket(basketState)

    /** The user whose basket this is. */
    val userManager: UserRepository get() = userRepository

    /** The filler type of the list that the basket was opened from; empty when none. */
    fun fillerType(): String = sourceName().orEmpty()

    /** Whether an order of this basket waits on its payment; the basket screen shows it. */
    val pendingOrderState = MutableStateFlow(false)

    /**
     * Runs LoadBasketCoroutine as the coroutine body in viewModelScope, so the load is cancelled
     * when the view model is cleared. The flag is passed on unchanged.
     */
    fun loadBasket(basketLoadErrorError: Boolean) {
        viewModelScope.launch(
            block = LoadBasketCoroutine(this, basketLoadErrorError)
        )
    }

    fun refreshBasket() {
        // postValue may be called from any thread; it clears the loading flag before either
        // coroutine is launched.
        isLoadingLiveData.postValue(false)
        val basketManager = this.basketManager
        // With a restored manager the checkout coroutine runs with it; without one the error
        // coroutine runs, so exactly one of the two is launched on each call.
        if (basketManager != null) {
            viewModelScope.launch {
                CheckoutBasketCoroutine(this@BasketViewModel, basketManager).run()
            }
        } else {
            viewModelScope.launch {
                CheckoutErrorCoroutine(this@BasketViewModel).run()
            }
        }
    }

    fun trackBasketInfo(trackingInfoType: TrackingScreen) {
        // Restores a fresh manager with the same key and limit instead of reading the field. When
        // that gives null, no event is sent.
        val basketManager = BasketManager().restoreBasketManager(
            basketId,
            userRepository.settings().manufacturerBasketItemsLimit
        )
        if (basketManager != null) {
            val actualBasketId = basketManager.getBasketId(userRepository.user().userId)

            val eventProperties = mapOf(
                TrackingKey.TYPE to AnalyticsValue(trackingInfoType.value),
                TrackingKey.BASKET_ID to AnalyticsValue(actualBasketId),
                TrackingKey.SCREEN to AnalyticsValue(TrackingScreen.SCREEN_BASKET.value)
            )

            trackEvent(
                TrackingEvent.SCREEN_BASKET_INFO,
                eventProperties
            )
        }
    }

    fun trackBasketResponse(
        basketResponse: BasketResponse,
        isBasketUpdated: Boolean
    ) {
        // Nothing is tracked when no manager was restored.
        val basketManager = basketManager ?: return

        // With no recorded interaction, the action is reported as a basket-screen load and the
        // origin as the basket screen. With one, the recorded origin is used, and that origin may
        // be null.
        val latestBasketInteraction = basketManager.latestBasketInteraction
            ?.trackingValue ?: LatestBasketInteraction.LOAD_BASKET_SCREEN.trackingValue

        val latestInteractionOrigin = if (basketManager.latestBasketInteraction == null) {
            LatestInteractionOrigin.SCREEN_BASKET.trackingValue
        } else {
            basketManager.latestInteractionOrigin?.trackingValue
        }

        // When isBasketUpdated is true, the items, subtotal and both achieved flags become empty,
        // 0.0 or false. The currency and both thresholds still come from the response.
        val basketItems = if (isBasketUpdated) emptyList() else basketResponse.basketItems

        val basketSubtotalPriceValue = if (isBasketUpdated) 0.0 else basketResponse.basketSubtotalPrice?.value
        val basketSubtotalCurrency = basketResponse.basketSubtotalPrice?.currency

        val isMovAchieved = if (isBasketUpdated) false else {
            // Elvis binds tighter than >=, so this reads (subtotal or 0.0) >= (threshold or
            // 1000.0). For example, a subtotal of 12.5 against a required 15.0 gives false.
            basketResponse.basketSubtotalPrice?.value ?: 0.0 >= basketResponse.requiredAmountToCheckout?.value ?: 1000.0
        }

        val isFreeDeliveryAchieved = if (isBasketUpdated) false else {
            basketResponse.basketSubtotalPrice?.value ?: 0.0 >= basketResponse.requiredAmountToFreeDelivery?.value ?: 1000.0
        }

        val actualBasketId = basketManager.getBasketId(userRepository.user().userId)
        // Receives the emptied list when isBasketUpdated is true, so no items are tracked in that
        // case.
        val formattedItemsList = basketResponse.getTrackingItem(basketItems)

        // TOTAL_QUANTITY comes from the manager rather than the response, so it is still reported
        // after the items were emptied.
        val eventProperties = mapOf(
            TrackingKey.BASKET_ID to AnalyticsValue(actualBasketId),
            TrackingKey.ITEMS to AnalyticsValue(formattedItemsList.map(TrackingItem::toTrackingValue)),
            TrackingKey.SCREEN to AnalyticsValue(latestInteractionOrigin),
            TrackingKey.ACTION_TYPE to AnalyticsValue(latestBasketInteraction),
            TrackingKey.CURRENCY to AnalyticsValue(basketSubtotalCurrency),
            TrackingKey.TOTAL_QUANTITY to AnalyticsValue(basketManager.totalBasketItems),
            TrackingKey.TOTAL_PRICE to AnalyticsValue(basketSubtotalPriceValue),
            TrackingKey.MOV_THRESHOLD to AnalyticsValue(basketResponse.requiredAmountToCheckout?.value),
            TrackingKey.IS_MOV_ACHIEVED to AnalyticsValue(isMovAchieved),
            TrackingKey.FREE_DELIVERY_THRESHOLD to AnalyticsValue(basketResponse.requiredAmountToFreeDelivery?.value),
            TrackingKey.IS_FREE_DELIVERY_ACHIEVED to AnalyticsValue(isFreeDeliveryAchieved)

        )

        // Goes straight to eventTrackingManager, unlike trackBasketInfo, which calls trackEvent.
        eventTrackingManager.track(TrackingEvent.ACTION_CALL_BASKET, eventProperties)
    }
}
