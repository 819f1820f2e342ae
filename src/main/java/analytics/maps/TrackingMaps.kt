package analytics.maps

import analytics.screens.AnalyticsValue
import analytics.screens.TrackingKey

/** A tracking event's properties, from their pairs. */
object TrackingMaps {
    fun paramsOf(vararg pairs: Pair<TrackingKey, AnalyticsValue>): Map<TrackingKey, AnalyticsValue> = mapOf(*pairs)
}
