/*
 * Holds the location picker's address options and the map position as state flows, which the view
 * model reads and rewrites. Every update maps the whole list into a new one and assigns it, so
 * collectors get a new value; options are matched by their type. An option is clicked when the
 * user picks it, and selected once it holds the current address; updateSelectedAddress links the
 * two.
 */
package app.location.picker

import app.location.map.LocationSource
import app.location.map.MapLocationState
import app.network.ApiService
import app.onboarding.LocationOptionItem
import app.onboarding.LocationType
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.user.requests.SearchAddressRequest
import com.app.tgtg.model.remote.user.response.Address
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class AddressPickerRepository(private val apiService: ApiService) {

    private val _locationOptions = MutableStateFlow(emptyList<LocationOptionItem>())
    val locationOptionsView: StateFlow<List<LocationOptionItem>> = _locationOptions

    fun getSelectedOption(): LocationOptionItem {
        // A default item stands in when no option is clicked, so callers never get null.
        return _locationOptions.value.firstOrNull { it.isClicked } ?: LocationOptionItem()
    }

    fun getCurrentOption(): LocationOptionItem {
        return _locationOptions.value.firstOrNull { it.isSelected } ?: LocationOptionItem()
    }

    /**
     * Only options whose type equals locationId end up clicked; the added and selected flags stay
     * as they were.
     */
    fun selectLocation(locationId: LocationType) {
        _locationOptions.value = _locationOptions.value.map {
            it.copy(
                isAdded = it.isAdded,
                isSelected = it.isSelected,
                isClicked = it.type == locationId
            )
        }
    }

    fun setCurrentLocation(locationId: LocationType) {
        // An option becomes selected only if it has that type and is already added; all others
        // lose isSelected. For example, with WORK not added, setCurrentLocation(WORK) leaves no
        // option selected.
        _locationOptions.value = _locationOptions.value.map {
            it.copy(
                isAdded = it.isAdded,
                isSelected = it.type == locationId && it.isAdded,
                isClicked = it.isClicked
            )
        }
    }

    suspend fun searchAddress(request: SearchAddressRequest) = apiService.searchAddress(request)

    // Written directly by the view model when the map location changes.
    val _mapLocationState = MutableStateFlow(
        MapLocationState(
            source = LocationSource.INITIAL_LOCATION,
            latLng = LatLngInfo()
        )
    )
    val mapLocationStateView: StateFlow<MapLocationState> = _mapLocationState

    fun updateSelectedAddress(annotatedAddress: Address) {
        val selectedType = this.getSelectedOption().type
        _locationOptions.value = _locationOptions.value.map {
            // The clicked option takes the address and becomes added and selected, and the branch
            // below clears any other selection. For example, HOME selected and WORK clicked ends
            // with only WORK selected, holding the new address.
            if (it.type == selectedType) {
                it.copy(
                    isAdded = true,
                    isSelected = true,
                    annotatedAddress = annotatedAddress
                )
            } else {
                if (it.isSelected) {
                    val copy = it.copy(
                        isSelected = false,
                    )
                    copy
                } else {
                    it
                }
            }
        }
    }

    fun updateLocationOption(locationOptionItem: LocationOptionItem) {
        _locationOptions.value = _locationOptions.value.map {
            if (it.type == locationOptionItem.type) {
                // isClicked of the matched option is kept; the other three fields come from the
                // argument.
                it.copy(
                    isAdded = locationOptionItem.isAdded,
                    isSelected = locationOptionItem.isSelected,
                    annotatedAddress = locationOptionItem.annotatedAddress
                )
            } else {
                it
            }
        }
    }

}
