package analytics.util

import analytics.screens.AnalyticsValue
import analytics.screens.TrackingKey

/** The properties of a tracking event, in the order given. */
fun trackingPropertiesOf(vararg properties: Pair<TrackingKey, AnalyticsValue>): Map<TrackingKey, AnalyticsValue> =
    linkedMapOf(*properties)
