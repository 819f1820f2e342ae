/*
 * Drives the location picker screen. Search text goes into mutableSearchState, the side effect
 * started in init debounces it and calls fetchAddressForLocation, and that writes the map position
 * into the repository's shared flow. mapMode and myLocationButtonState are derived from those two
 * flows. Address options, labels and texts are read from the repository, and tracking goes to the
 * event manager.
 */
package app.location.picker

import analytics.screens.AnalyticsValue
import analytics.screens.TrackingKey
import analytics.screens.TrackingScreen
import tracking.EventTrackingManager
import tracking.TrackingEvent
import android.Manifest
import android.content.Context
import androidx.core.app.ActivityCompat
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.coroutine.lambda.LocationManager
import app.discover.UserRepository
import app.location.map.LocationSource
import app.location.map.LocationStateReason
import app.location.map.MapEvent
import app.location.map.MapLocationState
import app.location.map.MapMode
import app.location.map.SearchState
import app.onboarding.LocationOptionItem
import app.onboarding.LocationType
import app.ui.actions.HomeApi
import app.ui.touch.TapState
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.user.response.Address
import contexts.ContextUtils
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import onboarding.ShopApi

class LocationPickerViewModel(
    private val addressPickerRepository: AddressPickerRepository,
    val onboardingRepository: ShopApi,
    private val newLocationPickerRepository: HomeApi,
    private val locationManager: LocationManager,
    private val userRepository: UserRepository,
    private val eventTrackingManager: EventTrackingManager,
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * The map position lives in the repository, so everything holding the same repository shares
     * it.
     */
    val mapLocationState = addressPickerRepository.mapLocationStateView

    private val searchingState = MutableStateFlow(false)
    val searching = searchingState.asStateFlow()

    /**
     * No replay or buffer is set, so emit suspends until the current collectors take the event;
     * with no collectors it returns and the event is dropped.
     */
    val eventChannel = MutableSharedFlow<MapEvent>()
    val events: SharedFlow<MapEvent> = eventChannel

    private val screenState = MutableStateFlow(TapState.DEFAULT)
    val screenStates = screenState.asStateFlow()

     val mutableSearchState = MutableStateFlow(SearchState())

    /**
     * This is the same mutable flow, not a read-only view, so writes through either name are the
     * same.
     */
    val searchState = mutableSearchState

    private val isRefreshing = MutableStateFlow(false)
    val isRefreshingView: StateFlow<Boolean> = isRefreshing

    /**
     * Empty text gives MAP and any other text SEARCH, for example "" gives MAP and "ab" gives
     * SEARCH. Eager sharing starts at creation with MAP.
     */
    val mapMode = searchState.map { if (it.text.isEmpty()) MapMode.MAP else MapMode.SEARCH }
        .stateIn(viewModelScope, SharingStarted.Eagerly, MapMode.MAP)

    init {
        // Launched in viewModelScope, and the collection there never ends by itself, so it runs
        // until the view model is cleared.
        viewModelScope.launch {
            LocationPickerSideEffect(0, this@LocationPickerViewModel).run()
        }
    }

    fun getSelectedLabel(): String {
        val selectedAddress = addressPickerRepository.getSelectedOption()
        // GPS and NONE have no tracking label and give an empty string.
        val label = when (selectedAddress.type) {
            LocationType.HOME -> TrackingScreen.HOME.getValue()
            LocationType.WORK -> TrackingScreen.WORK.getValue()
            LocationType.OTHER -> TrackingScreen.OTHER.getValue()
            LocationType.GPS -> ""
            LocationType.NONE -> ""
        }
        return label
    }

    fun getSelectedAddressText(): String {
        val searchState = searchState.value
        // The reason decides the source of the text. PRE_FILLED_ADDRESS reads the clicked option's
        // saved address and USE_SEARCHED_ADDRESS the search's own address, each empty when absent.
        // Every other case, null included, shows the typed text.
        val address = when (searchState.reason) {
            LocationStateReason.RETURN_FROM_MODAL, LocationStateReason.DRAGGING_MAP -> {
                searchState.text
            }

            LocationStateReason.PRE_FILLED_ADDRESS -> {
                addressPickerRepository.getSelectedOption().annotatedAddress?.displayName.orEmpty()
            }

            LocationStateReason.USE_SEARCHED_ADDRESS -> {
                searchState.address?.displayName.orEmpty()
            }

            LocationStateReason.NONE -> {
                searchState.text
            }

            null -> {
                searchState.text
            }
        }
        return address
    }

    fun getZoomLevel(): Float {
        // Falls back to 4.0f when the saved state has no "zoom_level" entry.
        return savedStateHandle.get<Float>("zoom_level") ?: 4.0f
    }

    fun onSavedLocationSelected(location: LocationOptionItem, mapLocationState: MapLocationState) {
        val newLatLng = location.annotatedAddress?.let {
            // The reason is changed in place on the current value, which does not emit a new value
            // to collectors; getSelectedAddressText reads it later.
            mutableSearchState.value.reason = LocationStateReason.PRE_FILLED_ADDRESS
            LocationSource.SAVED_ADDRESS to it.center
        } ?: run {
            mutableSearchState.value.reason = LocationStateReason.NONE
            // With no saved address the map keeps the given position, and the source becomes
            // INITIAL_LOCATION.
            LocationSource.INITIAL_LOCATION to mapLocationState.latLng
        }
        setMapLocation(newLatLng.first, newLatLng.second)
    }

    fun fetchAddressForLocation(currentText: String, latLng: LatLngInfo) {
        viewModelScope.launch {
            // The text is set first, then the map position; the current source is kept, so a
            // position found through search keeps whatever source the map had.
            setSearchState(searchState.value.copy(text = currentText))
            setMapLocation(mapLocationState.value.source, latLng)
        }
    }

    fun updateUserAttributes() {
        // Each flag is true if any option of that type has been added.
        val hasAddedHomeAddress = addressPickerRepository.locationOptionsView.value.any { it.type == LocationType.HOME && it.isAdded }
        val hasAddedWorkAddress = addressPickerRepository.locationOptionsView.value.any { it.type == LocationType.WORK && it.isAdded }
        val hasAddedOtherAddress = addressPickerRepository.locationOptionsView.value.any { it.type == LocationType.OTHER && it.isAdded }
        eventTrackingManager.setUserAttributes(
            mapOf(
                TrackingKey.HAS_ADDED_HOME_ADDRESS to hasAddedHomeAddress,
                TrackingKey.HAS_ADDED_WORK_ADDRESS to hasAddedWorkAddress,
                TrackingKey.HAS_ADDED_OTHER_ADDRESS to hasAddedOtherAddress,
            )
        )
    }

    fun setScreenState(state: TapState) {
        screenState.value = state
    }

    fun trackEvent(event: TrackingEvent, openedFrom: String, type: String) {
        eventTrackingManager.track(
            event, hashMapOf(
                TrackingKey.SOURCE to AnalyticsValue(openedFrom),
                TrackingKey.TYPE to AnalyticsValue(type)
            )
        )
    }

    fun setMapLocation(source: LocationSource, latLng: LatLngInfo) {
        // Every map move in this class goes through here, and it replaces the repository's value.
        addressPickerRepository._mapLocationState.value = MapLocationState(source, latLng)
    }

    fun setSearchState(searchState: SearchState) {
        this.mutableSearchState.value = searchState
    }

    /** The repository of the address options: the one picked gives the map its centre marker. */
    val repository: AddressPickerRepository get() = addressPickerRepository

    /** True while the map shows the user's own position. */
    val myLocationButtonState: StateFlow<Boolean> = mapLocationState
        .map { it.source == LocationSource.CURRENT_LOCATION }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /** The map came on screen: it opens on the picked option's address, where it has one. */
    fun onMapShown() = onSavedLocationSelected(addressPickerRepository.getSelectedOption(), mapLocationState.value)

    /**
     * Puts the map on the user's own position; without the location permission, asks for it (request
     * code 201) instead, and the position comes with the next tap.
     */
    fun onMyLocationClick(context: Context) {
        if (!locationManager.hasLocationPermission()) {
            // With no activity found, it returns without asking.
            val activity = ContextUtils.findActivity(context) ?: return
            ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), 201)
            return
        }
        val location = locationManager.getLocation()
        // An invalid location is ignored and the map stays where it is.
        if (location.isValid()) setMapLocation(LocationSource.CURRENT_LOCATION, location)
    }

    fun searchText(): String = searchState.value.text

    /**
     * The onboarding's address step confirmed: the addresses given go to the backend, and the sheet that [navigator]
     * holds closes ([callback] false), so that onboarding goes on.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    suspend fun continueOnboarding(navigator: SheetState, callback: MutableState<Boolean>) {
        // Saving comes before hiding, so if it throws, the sheet stays open and callback keeps its
        // value; hide suspends until the sheet is hidden.
        onboardingRepository.saveAddresses()
        navigator.hide()
        callback.value = false
    }

    /** Typed text: a new search, with no address picked. */
    fun onSearchTextChange(text: String) = setSearchState(SearchState(text, LocationStateReason.NONE))

    /** The address at the map's position [latLng] came: it fills the search field, where one was found. */
    fun onAddressResolved(latLng: LatLngInfo, address: Address?) {
        // A result for a position the map has since left is ignored, like a missing address. For
        // example, a reply for A that arrives after the map moved to B is dropped.
        if (address == null || latLng != mapLocationState.value.latLng) return
        // DRAGGING_MAP makes getSelectedAddressText show this text. The new text also passes the
        // side effect's debounce, which then calls fetchAddressForLocation with the current map
        // position.
        setSearchState(SearchState(address.displayName, LocationStateReason.DRAGGING_MAP, address))
    }
}
