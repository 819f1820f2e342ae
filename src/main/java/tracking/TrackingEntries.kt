package tracking

import analytics.screens.AnalyticsValue
import analytics.screens.TrackingKey

/** Puts [value] into an event's properties under [key]; a missing value leaves the key out. */
fun putStringEntryTo(value: String?, properties: MutableMap<TrackingKey, AnalyticsValue>, key: TrackingKey) {
    if (value != null) properties[key] = AnalyticsValue(value)
}
