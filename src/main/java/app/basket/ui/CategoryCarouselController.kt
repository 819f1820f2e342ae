package app.basket.ui

import android.view.View
import com.app.tgtg.model.remote.item.response.SortingChoice
import app.delivery.feed.ManufacturerItemsViewModel
import app.ui.binding.DeliveryFeedBinding
import analytics.screens.AnalyticsValue
import analytics.screens.TrackingKey

import tracking.TrackingEvent

class CategoryCarouselController(
    private val binding: DeliveryFeedBinding,
    val viewModel: ManufacturerItemsViewModel
) {
    var selectedId: String? = null
    var initialized: Boolean = false
    /**
     * CategoryCarouselCallback fills this map by position, and flushSeenElements empties it.
     */
    val seenCarouselElements = mutableMapOf<Int, String>()
    var hasNavigationImpressions = false

    /**
     * Reports the seen carousel elements in one tracking event
     * and clears them.
     */
    fun flushSeenElements() {
        // Keys and values come from one map, so the position and id lists stay aligned.
        if (seenCarouselElements.isNotEmpty()) {
            viewModel.trackEvent(
                TrackingEvent.TEMP_ACTION_SEE_CAROUSEL_ELEMENT,
                mapOf(
                    TrackingKey.SEEN to AnalyticsValue(seenCarouselElements.values.toList()),
                    TrackingKey.HORIZONTAL_POSITION to AnalyticsValue(seenCarouselElements.keys.toList())
                )
            )
            seenCarouselElements.clear()
        }
    }

    /**
     * Selects the given category on the carousel when it is non-empty and differs
     * from the current one; otherwise marks the category as not new.
     */
    fun selectCategory(id: String?) {
        // An empty id, or one equal to selectedId, only clears the new-category flag. A null id
        // that differs from selectedId is passed on.
        if (id != "" && selectedId != id) {
            binding.categoryCarousel.setSelectedId(id)
            binding.categoryCarousel.setNewCategory(true)
        } else binding.categoryCarousel.setNewCategory(false)
    }

    /**
     * Stores the chosen sorting option in the view model, updates the sorting
     * indicator and passes the option's action data on to the view model.
     */
    fun updateSorting(sorting: SortingChoice?) {
        viewModel.sortingChoice = sorting
        // The indicator shows whenever the option has an id.
        binding.isSortingIV.visibility = when (sorting?.id) {
            null -> View.GONE
            else -> View.VISIBLE
        }
        binding.sortingSheet.selectedSortingId = sorting?.id
        // A null option or null action data searches with an empty string.
        viewModel.search(sorting?.actionData ?: "")
    }
}
