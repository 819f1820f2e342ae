/*
 * Backs a location picker screen. A query goes through MultiStepCoroutine.searchLocation on the
 * view model's scope, and a picked place is held in selectedLocation. applyLocation then saves
 * that place and a radius through Analytics, clears the repository's officialLocation and records
 * the pick. selectLocation has to run before applyLocation, because applyLocation reads the pick
 * back from _selectedLocation, and a null pick stands for the user's own position. Tracking stores
 * the GPS flag in shared preferences and reports the radius from getDistanceKm, which falls back
 * to a default when no distance was saved.
 */
package app.locationpicker

import analytics.screens.AnalyticsValue
import analytics.screens.TrackingKey
import androidx.lifecycle.MutableLiveData as N_2
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.coroutine3.MultiStepCoroutine
import com.app.tgtg.model.remote.mapService.Locations
import com.app.tgtg.model.remote.mapService.request.LocationRequest
import kotlinx.coroutines.launch
import app.experiment.usesMiles
import distance.KmRadius
import distance.MileRadius
import app.discover.LocationRepository
import numbers.Rounding
import repositories.MapRepository
import app.discover.UserRepository
import app.coroutine.lambda.Analytics
import app.coroutine.lambda.LocationManager
import tracking.EventTrackingManager
import tracking.TrackingEvent
import trackingutils.TrackingMaps

class LocationPickerViewModel(
    val locationRepository: LocationRepository,
    val userRepository: UserRepository,
    val locationManager: LocationManager,
    val eventTrackingManager: EventTrackingManager,
    val savedStateHandle: SavedStateHandle,
    val mapRepository: MapRepository
) : ViewModel() {

    var stateValue = 0
    var stateCount = 0

    /**
     * Each underscored field and its public twin refer to the same MutableLiveData, so a write
     * through either one reaches the observers of both.
     */
    val _locationResult = N_2<Any?>()
    val locationResult: N_2<Any?> = _locationResult

    val _selectedLocation = N_2<Any?>()
    val selectedLocation: N_2<Any?> = _selectedLocation

    val _errorState = N_2<Boolean>()
    val errorState: N_2<Boolean> = _errorState

    /** The search's names for the map service, its answers and its failures (MultiStepCoroutine.searchLocation). */
    val mapService: MapRepository get() = mapRepository
    val results: N_2<Any?> get() = _locationResult
    val searchErrors = N_2<Throwable>()

    /** Searches the places that match [query]; the answer comes in locationResult, a failure in searchErrors. */
    fun search(query: String) {
        // The request is built from the raw query, and because the search runs in viewModelScope
        // it is cancelled when the view model is cleared.
        viewModelScope.launch { MultiStepCoroutine.searchLocation(this@LocationPickerViewModel, LocationRequest(query)) }
    }

    /** A place of the search's answer was picked (null: the user's own position). */
    fun selectLocation(location: Locations?) {
        // Assigning value must happen on the main thread, and null is a valid pick here.
        _selectedLocation.value = location
    }

    /**
     * The picked place (none: the user's own position) and the search radius [distanceKm] become the user's location,
     * which the lists are fetched around from then on; the pick is tracked.
     */
    fun applyLocation(distanceKm: Double) {
        // The cast accepts null, so with no pick both coordinates passed below are null.
        val picked = _selectedLocation.value as Locations?
        Analytics.saveChosenLocation(picked?.location?.latitude, picked?.location?.longitude, distanceKm)
        // officialLocation is reset after every apply, whatever was picked.
        locationRepository.officialLocation = null
        // A null pick reports as GPS and any other as Search, so these flags are always opposite
        // here; the Map type is chosen only when both are false.
        trackLocationPicked(picked == null, picked != null)
    }

    fun trackLocationPicked(isGps: Boolean, isSearch: Boolean) {
        val eventMap = HashMap<TrackingKey, AnalyticsValue>()
        when {
            isGps -> TrackingMaps.put("GPS", eventMap, TrackingKey.TYPE)
            isSearch -> TrackingMaps.put("Search", eventMap, TrackingKey.TYPE)
            else -> TrackingMaps.put("Map", eventMap, TrackingKey.TYPE)
        }
        val prefs = Analytics.getPreferences().edit()
        // The flag's key is Analytics.getKeyPrefix() plus "isFromGPS", and apply() writes it
        // without waiting.
        prefs.putBoolean(Analytics.getKeyPrefix() + "isFromGPS", isGps).apply()
        // The radius is read back through getDistanceKm rather than taken from applyLocation's
        // argument, so it is whatever Analytics.getSavedDistance returns, or the default when that
        // is 0.0.
        eventMap[TrackingKey.DISTANCE_KM] = AnalyticsValue(Rounding.round(getDistanceKm()))
        eventTrackingManager.trackEvent(TrackingEvent.ACTION_LOCATION_PICKED, eventMap)
        eventTrackingManager.logEvent(TrackingEvent.BRAZE_ACTION_LOCATION_SET)
        // The same rounded radius is also stored as a user attribute.
        val props = mapOf(
            Pair(
                TrackingKey.CURRENT_DISTANCE_KM_CHOSEN,
                Rounding.round(getDistanceKm())
            )
        )
        eventTrackingManager.attributesTracker.setUserAttributes(props)
    }

    companion object {
        @JvmStatic
        fun getDistanceKm(): Double {
            val tmpValue = Analytics.getSavedDistance()
            return if (tmpValue == 0.0)
                if (usesMiles())
                    // miles to kilometres
                    MileRadius.DEFAULT.distance * 1.609
                else KmRadius.DEFAULT.distance
            else tmpValue
        }
    }
}
