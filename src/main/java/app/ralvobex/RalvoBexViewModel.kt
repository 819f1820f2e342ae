/*
 * Tracks the charity login screen event once, each time an instance of this view model is created.
 */
package app.ralvobex

import androidx.lifecycle.ViewModel
import tracking.EventTrackingManager
import tracking.TrackingEvent

class RalvoBexViewModel(
    private val eventTrackingManager: EventTrackingManager
) : ViewModel() {

    init {
        eventTrackingManager.track(TrackingEvent.SCREEN_CHARITY_LOGIN)
    }
}
