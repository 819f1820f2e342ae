/*
 * Reports through the view model whether the item's time banner was expanded or collapsed. The
 * event is tagged with the item's type name and the current session id, which comes from the event
 * repository in the base parameters.
 */
package seltaria.item

import tracking.TrackingEvent
import analytics.screens.AnalyticsValue
import analytics.screens.TrackingKey
import app.item.ui.getItemTypeName
import com.app.tgtg.model.remote.item.response.BasicItem

internal class SendAnalyticsCoroutine(
    private val viewModel: SeltaRiaItemViewModel,
    private val isExpanded: Boolean,
    private val item: BasicItem
) {

    suspend operator fun invoke() {
        val trackingEvent = TrackingEvent.TEMP_ACTION_POPUPDEAL_ITEM_TIME_BANNER
        // The Boolean is sent as the text "expanded" or "collapsed", unlike the favorite event,
        // which sends its raw flag.
        val trackingAttributes = mapOf(
            TrackingKey.ACTION to AnalyticsValue(if(isExpanded) "expanded" else "collapsed"),
            TrackingKey.ITEM_TYPE to AnalyticsValue(getItemTypeName(item)),
            TrackingKey.SESSION_ID to AnalyticsValue(viewModel.baseParams.eventRepository.getSessionId().toString())
        )
        viewModel.trackEvent(trackingEvent, trackingAttributes)
    }
}
