package seltaria.item

import app.coroutine.lambda.LocationManager
import app.discover.DiscoverRepository
import app.experiment.ExperimentManager
import app.itemview.BaseItemViewModel
import app.itemview.BaseItemViewParameters
import com.app.tgtg.model.remote.ItemId
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.item.response.SeltaRiaItem
import kotlinx.coroutines.flow.MutableStateFlow

internal class SeltaRiaItemViewModel(
    val baseParams: BaseItemViewParameters,
    val itemRepository: DiscoverRepository,
    val locationManager: LocationManager,
    val experimentManager: ExperimentManager
) : BaseItemViewModel(baseParams) {

    val favoriteState = MutableStateFlow(false)
    /**
     * Same object as favoriteState, not a read-only view, so writes through either name show in
     * both.
     */
    val favoriteFlow = favoriteState

    /**
     * Null until a location is chosen.
     */
    val selectedLocation: MutableStateFlow<LatLngInfo?> = MutableStateFlow(null)
    val selectedLocationFlow = selectedLocation

    /**
     * Starts visible.
     */
    val isVisibleState = MutableStateFlow(true)
    val isVisibleFlow = isVisibleState

    /**
     * Null while the screen stays; true closes it, false closes it after an error toast.
     */
    val detailState: MutableStateFlow<Boolean?> = MutableStateFlow(null)
    val detailFlow = detailState

    /** The id of the flash sale's item, as the screen was opened with it (ITEM_ID). */
    val locationId: String? get() = baseParams.savedStateHandle.get<ItemId>("ITEM_ID")?.value

    /** The flash-sale item as last loaded; null until it is. */
    val item = MutableStateFlow<SeltaRiaItem?>(null)

    /** Loads the item at the user's location, which it keeps as [selectedLocation]; a failure closes the screen. */
    suspend fun updateListening() {
        val location = locationManager.getLocation()
        selectedLocation.value = location
        FetchItemCoroutine(0, itemRepository, locationId ?: return, location)()
            .onSuccess { item.value = it as SeltaRiaItem; favoriteState.value = it.favorite }
            .onFailure { detailState.value = false }
    }
}
