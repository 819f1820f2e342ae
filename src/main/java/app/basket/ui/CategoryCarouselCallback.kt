/*
 * Bridges the delivery category carousel's two-argument callback to its controller, and the
 * constructor's integer picks the meaning: 0 means a category id and tracking id for an
 * auto-scroll, and any other value means a seen position and item id.
 */
package app.basket.ui

import com.app.tgtg.feature.main.fragments.delivery.parcelfeed.compose.DeliveryCategoryCarousel
import analytics.screens.AnalyticsValue
import analytics.screens.TrackingKey

import tracking.TrackingEvent

class CategoryCarouselCallback(
    private val controller: CategoryCarouselController,
    private val carousel: DeliveryCategoryCarousel,
    private val trackingCallback: Int
) : Function2<Any?, Any?, Unit> {

    override fun invoke(p1: Any?, p2: Any?) {
        when (trackingCallback) {
            0 -> {
                val categoryId = p1 as String
                val trackId = p2 as String
                controller.viewModel.selectCategory(categoryId)
                carousel.setSelectedId(categoryId)
                controller.viewModel.eventTrackingManager.track(
                    TrackingEvent.ACTION_AUTO_SCROLL,
                    mapOf(TrackingKey.AUTO_SCROLLED_TO to AnalyticsValue(trackId))
                )
            }

            else -> {
                val position = p1 as Int
                val itemId = p2 as String
                // The map is keyed by position, so a repeated position overwrites its id, and the
                // carousel then gets all positions recorded since the map was last cleared.
                controller.seenCarouselElements[position] = itemId
                carousel.setHasNavigationImpressionList(
                    controller.seenCarouselElements.keys.toList()
                )
            }
        }
    }
}
