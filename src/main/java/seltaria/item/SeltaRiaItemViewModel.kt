package seltaria.item

import app.coroutine.lambda.LocationManager
import app.discover.DiscoverRepository
import app.experiment.ExperimentManager
import app.itemview.BaseItemViewModel
import app.itemview.BaseItemViewParameters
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
     * Null until item details are set.
     */
    val detailState: MutableStateFlow<SeltaRiaItem?> = MutableStateFlow(null)
    val detailFlow = detailState
}
