/*
 * Reports an add-to-favorites tracking event through the view model. Its attributes are the
 * favorite flag, the item's type name and the fixed source "Item".
 */
package seltaria.item

import tracking.TrackingEvent
import analytics.screens.AnalyticsValue
import analytics.screens.TrackingKey
import app.item.ui.getItemTypeName
import com.app.tgtg.model.remote.item.response.BasicItem

internal class FavoriteActionCoroutine(
    private val viewModel: SeltaRiaItemViewModel,
    private val favorite: Boolean,
    private val item: BasicItem
) {

    suspend operator fun invoke() {
        val trackingEvent = TrackingEvent.ACTION_ADD_TO_FAVORITES
        // ACTION carries the Boolean favorite value as given, not a text label.
        val trackingAttributes = mapOf(
            TrackingKey.ACTION to AnalyticsValue(favorite),
            TrackingKey.ITEM_TYPE to AnalyticsValue(getItemTypeName(item)),
            TrackingKey.SOURCE to AnalyticsValue("Item")
        )

        viewModel.trackEvent(trackingEvent, trackingAttributes)
    }

}
