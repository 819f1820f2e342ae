package app.itemview

import analytics.screens.AnalyticsValue
import analytics.screens.TrackingKey
import com.app.tgtg.feature.itemview.legacy.ItemViewActivityLegacy
import tracking.TrackingEvent

/** The legacy item view's tracking callbacks; kind 1, the description module's events, go through its view model. */
class AboutQuizCallback(private val activity: ItemViewActivityLegacy, private val kind: Int) :
    (TrackingEvent, Map<TrackingKey, AnalyticsValue>) -> Unit {
    override fun invoke(event: TrackingEvent, parameters: Map<TrackingKey, AnalyticsValue>) {
        when (kind) {
            1 -> activity.viewModel.trackEvent(event, parameters)
            else -> throw IllegalArgumentException("AboutQuizCallback has no kind $kind")
        }
    }
}
