package trackingutils

import analytics.screens.AnalyticsValue
import analytics.screens.TrackingKey

/** Puts a tracking event's parameter into its map. */
object TrackingMaps {
    @JvmStatic
    fun put(value: String, properties: HashMap<TrackingKey, AnalyticsValue>, key: TrackingKey) {
        properties[key] = AnalyticsValue(value)
    }
}
