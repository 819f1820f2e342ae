/*
 * Holds an event tracking manager, an event repository and an item view tracker as public
 * properties.
 */
package app.coroutine2

import app.discover.EventRepository
import app.experiment.ItemViewTracker
import tracking.EventTrackingManager

class ImpressionTracker(
    val eventTrackingManager: EventTrackingManager,
    val eventRepository: EventRepository,
    val impressionHelper: ItemViewTracker
)
