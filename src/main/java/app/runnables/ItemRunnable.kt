package app.runnables

import analytics.screens.AnalyticsValue
import analytics.screens.TrackingKey
import app.item.ui.getItemTypeName
import app.itemview.BaseItemViewModel
import com.app.tgtg.model.remote.item.response.BasicItem
import tracking.TrackingEvent

/**
 * Runs once an item page has shown its loaded item ([kind] names the page: 0 the catering item, 13 the item page):
 * reports the page as seen, with the item's type.
 */
class ItemRunnable(private val kind: Int, private val viewModel: BaseItemViewModel, private val item: BasicItem) : Runnable {
    override fun run() {
        viewModel.trackEvent(TrackingEvent.SCREEN_ITEM, mapOf(TrackingKey.ITEM_TYPE to AnalyticsValue(getItemTypeName(item))))
    }
}
