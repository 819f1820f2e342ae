package app.itemview

import androidx.lifecycle.ViewModel
import tracking.TrackingEvent
import analytics.screens.TrackingKey

/**
 * Base of the item screens' view models (item view, catering, parcel, basket, charity item, flash
 * sale): holds the shared parameters and reports the screens' events through their tracker.
 */
abstract class BaseItemViewModel(private val parameters: BaseItemViewParameters) : ViewModel() {

    /** Set once the shown item can be ordered. */
    var isPurchasable: Boolean = false

    fun trackEvent(event: TrackingEvent, properties: Map<TrackingKey, *>? = null) {
        parameters.eventTrackingManager.trackEvent(event, properties)
    }
}
