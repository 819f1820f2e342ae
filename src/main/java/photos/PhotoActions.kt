package photos

import analytics.screens.AnalyticsValue
import analytics.screens.TrackingKey
import tracking.TrackingEvent

/** What a screen with a taken photo does on the user's photo actions (the recipe generator's delete, ...). */
interface PhotoActions {
    fun onAction(event: TrackingEvent, properties: Map<TrackingKey, AnalyticsValue>?)
}
