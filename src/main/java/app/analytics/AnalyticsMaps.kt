package app.analytics

import analytics.screens.AnalyticsValue
import analytics.screens.TrackingKey
import tracking.putStringEntryTo

/** Puts values into an event's properties under their keys. */
object AnalyticsMaps {
    fun putBoolean(value: Boolean, properties: MutableMap<TrackingKey, AnalyticsValue>, key: TrackingKey) {
        properties[key] = AnalyticsValue(value)
    }

    /** A missing value leaves the key out. */
    fun putString(value: String?, properties: MutableMap<TrackingKey, AnalyticsValue>, key: TrackingKey) =
        putStringEntryTo(value, properties, key)
}
