/*
 * Fetches one recommended item that excludes the given item IDs and shows it only when the basket
 * does not already hold it. A shown recommendation is first tracked as a screen-recommendation
 * event with the basket screen, item ID and basket ID, then emitted to recommendedState. An empty
 * ID list emits null and returns without a request or any loading state.
 */
package app.basket

import tracking.TrackingEvent
import analytics.screens.AnalyticsValue
import analytics.screens.TrackingKey
import com.app.tgtg.model.local.BasketManager
import com.app.tgtg.model.local.GenericErrors
import com.app.tgtg.model.local.LatestInteractionOrigin
import com.app.tgtg.model.remote.manufacturer.request.GetBasketRecommendedItemRequest

internal class RecommendedItemCoroutine(
    private val items: ArrayList<String>,
    private val viewModel: BasketViewModel,
    private val basketManager: BasketManager,
) {
    suspend fun run() {
        if (items.isEmpty()) {
            return viewModel.recommendedState.emit(null)
        }
        viewModel.loadingState.emit(true)

        viewModel.itemRepository.getBasketRecommendedItems(
            GetBasketRecommendedItemRequest(
                excludeFromRecommendationItemIds = items,
            ),
        ).onFailure {
            viewModel.errorState.emit(GenericErrors.Generic)
            viewModel.loadingState.emit(false)
        }.onSuccess { basketItemResponse ->
            with(basketItemResponse.recommendedItem) {
                if (this != null) {
                    // Compares against the constructor's basket manager. For example, with basket
                    // items "a" and "b" and a recommended ID value "b", nothing is tracked or
                    // emitted, but loading still clears.
                    val isDuplicate =
                        basketManager.basketItems.orEmpty().any { it.itemId == this.itemId.value }
                    if (!isDuplicate) {
                        // The basket ID comes from the view model's basket manager and the current
                        // user's ID; a null manager tracks a null value.
                        viewModel.eventTrackingManager.trackEvent(
                            TrackingEvent.SCREEN_RECOMMENDATION,
                            mapOf(
                                TrackingKey.SCREEN to AnalyticsValue(LatestInteractionOrigin.SCREEN_BASKET.trackingValue),
                                TrackingKey.ITEM_ID to AnalyticsValue(basketItemResponse.recommendedItem?.itemId),
                                TrackingKey.BASKET_ID to
                                    AnalyticsValue(
                                        viewModel.basketManager?.getBasketId(
                                            viewModel.userRepository.getUser().userId,
                                        ),
                                    ),
                            ),
                        )
                        viewModel.recommendedState.emit(basketItemResponse)
                    }
                }
            }
            // Runs after every success, including when no item came back or it was a duplicate.
            viewModel.loadingState.emit(false)
        }
    }
}
