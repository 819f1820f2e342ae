package app.item.viewmodel

import tracking.TrackingEvent
import analytics.screens.AnalyticsValue
import analytics.screens.TrackingKey
import analytics.screens.TrackingScreen
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Marks the order's item as favorite when [isFavorite] is false and removes it otherwise.
 * On success the widget is refreshed; a newly added favorite is also tracked and the
 * loading state is raised.
 */
suspend fun RatingViewModel.toggleFavorite(isFavorite: Boolean) {
    // Returns without any request when there is no order or the order has no item id.
    val order = this.getOrder() ?: return
    val itemId = order.itemId ?: return
    // isFavorite is the state before the toggle, so the request asks for its opposite.
    val favorite = !isFavorite
    // storeId is read from a second getOrder call and may be null.
    val storeId = this.getOrder()?.storeId

    val result = this.itemRepository.setFavorite(itemId, favorite, storeId)

    // On failure nothing is refreshed, tracked or raised.
    result.onSuccess {
        this.favouriteWidgetRepository.updateWidgets()

        // Only additions are tracked and raise the loading state; removals just refresh the
        // widget.
        if (!isFavorite) {
            val _event = TrackingEvent.ACTION_ADD_TO_FAVORITES
            val value = TrackingScreen.AFTER_RATING_BUTTON.getValue()
            this.eventTrackingManager.trackEvent(
                _event,
                mapOf(
                    TrackingKey.SOURCE to AnalyticsValue(value),
                    TrackingKey.ITEM_ID to AnalyticsValue(itemId)
                )
            )
            this.isLoading.value = true
        }
    }
}

/** [toggleFavorite] as a suspend lambda that its starters launch; the continuation argument is always null. */
class ToggleFavoriteCoroutine(
    private val viewModel: RatingViewModel,
    private val isFavorite: Boolean,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = viewModel.toggleFavorite(isFavorite)
}
