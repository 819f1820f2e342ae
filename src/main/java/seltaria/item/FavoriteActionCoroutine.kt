package seltaria.item

import tracking.TrackingEvent
import analytics.screens.AnalyticsValue
import analytics.screens.TrackingKey
import app.activity.InsetsSnapshot
import app.item.ui.getItemTypeName
import app.profile.ui.DetailScreen
import com.app.tgtg.model.remote.item.response.BasicItem

/**
 * favorite is the state after the toggle, so true means the item was just added.
 */
internal class FavoriteActionCoroutine(
    private val viewModel: SeltaRiaItemViewModel,
    private val favorite: Boolean,
    private val item: BasicItem
) {

    suspend operator fun invoke() {
        val trackingEvent = TrackingEvent.ACTION_ADD_TO_FAVORITES
        val trackingAttributes = mapOf(
            TrackingKey.ACTION to AnalyticsValue(favorite),
            TrackingKey.ITEM_TYPE to AnalyticsValue(getItemTypeName(item)),
            TrackingKey.SOURCE to AnalyticsValue("Item")
        )

        viewModel.trackEvent(trackingEvent, trackingAttributes)
    }

}

/**
 * Applies the top inset to the location view only while expanded.
 */
fun DetailScreen.updateDetailPadding(expandEvent: Boolean, spacingManager: InsetsSnapshot) {
    // Does nothing when detail or its location view is null.
    detail?.detailLocationView?.apply {
        // Collapsing sets top padding to 0; the other sides keep their current values.
        setPadding(paddingLeft, if (expandEvent) spacingManager.top else 0, paddingRight, paddingBottom)
    }
}
