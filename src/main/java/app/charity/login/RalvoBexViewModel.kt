/*
 * Reads the charity ID screen's navigation route from saved state and, on creation, records a
 * screen-view event. When the route carries an error, it also records an invalid-ID event tagged
 * with the error type. All tracking passes through one method that forwards to the event tracking
 * manager.
 */
package app.charity.login

import analytics.screens.AnalyticsValue
import analytics.screens.TrackingKey
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.app.tgtg.feature.charity.ui.model.CharityIdError
import app.charity2.ProvideCharityIdScreen
import app.discover.AppRepository
import app.discover.UserRepository
import androidx.navigation.toRoute
import tracking.EventTrackingManager
import tracking.TrackingEvent

class RalvoBexViewModel(
    val savedStateHandle: SavedStateHandle,
    val appRepository: AppRepository,
    val userRepository: UserRepository,
    val eventTrackingManager: EventTrackingManager,
) : ViewModel() {

    fun fetchCharityIdError(): CharityIdError? {
        // The route is rebuilt from the saved state each time this is called, with no custom
        // argument type map.
        val charityIdScreen = savedStateHandle.toRoute(
            ProvideCharityIdScreen::class,
            emptyMap()
        )
        return charityIdScreen.error
    }

    init {
        trackEvent(event = TrackingEvent.SCREEN_CHARITY_LOGIN_CHARITY_ID, attributes = null)
        // CHARITY_NOT_FOUND gets its own label, and any other non-null error is labelled
        // "UNKNOWN". A null error sends only the screen-view event.
        if (fetchCharityIdError() == CharityIdError.CHARITY_NOT_FOUND) {
            trackEvent(
                event = TrackingEvent.CHARITY_LOGIN_INVALID_CHARITY_ID,
                attributes = mapOf(
                    TrackingKey.ERROR_TYPE to AnalyticsValue("CHARITY_NOT_FOUND")
                )
            )
        } else if (fetchCharityIdError() != null) {
            trackEvent(
                event = TrackingEvent.CHARITY_LOGIN_INVALID_CHARITY_ID,
                attributes = mapOf(
                    TrackingKey.ERROR_TYPE to AnalyticsValue("UNKNOWN")
                )
            )
        }
    }

    /**
     * Attributes may be null, as the screen-view event shows.
     */
    fun trackEvent(event: TrackingEvent, attributes: Map<TrackingKey, AnalyticsValue>?) {
        eventTrackingManager.trackEvent(event, attributes)
    }
}
