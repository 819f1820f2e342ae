package app.map.sheet

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.experiment.ExperimentManager
import app.browse.map.MarkerType
import app.coroutine.lambda.FiltersRepository
import app.coroutine.lambda.LocationManager
import app.discover.LocationRepository
import app.map.GeoPoint
import app.ui.itemcard.MapSheetFullList
import com.app.tgtg.model.local.GenericErrors
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.item.response.ItemType
import com.app.tgtg.model.remote.mapService.MapBoundingBox
import com.app.tgtg.model.remote.mapService.request.MapClustersRequest
import com.app.tgtg.model.remote.mapService.response.MapClustersResponse
import geo.LatLngBounds
import kotlinx.coroutines.CoroutineScope
import analytics.screens.TrackingKey
import tracking.EventTrackingManager
import tracking.TrackingEvent
import util.once.OneShotValue

/**
 * The browse map's view model: it fetches the items in the part of the map on screen (the backend's
 * clusters call, with the user's filters), keeps the answer and the items by their point, and gives
 * each point its marker's kind ([clustersLiveData]), the full list for the bottom sheet ([sheetLiveData])
 * and the errors to show ([noResults]).
 */
class AnalyticsTracker(
    private val locationRepository: LocationRepository,
    val filtersRepository: FiltersRepository,
    private val locationManager: LocationManager,
    private val eventTrackingManager: EventTrackingManager,
    /** The experiments that the sheet's item cards read (app.ui.itemcard.ItemCard). */
    val experimentManager: ExperimentManager,
) : ViewModel() {

    /** The last clusters' answer. */
    val clusters = MutableLiveData<MapClustersResponse?>()

    /** The kind of marker at each point of the last answer. */
    val clustersLiveData = MutableLiveData<Map<LatLngInfo, MarkerType>>()

    /** The list of the stores' items that the bottom sheet shows in full. */
    internal val fullListEvent = MutableLiveData<MapSheetFullList>()
    internal val sheetLiveData: LiveData<MapSheetFullList> get() = fullListEvent

    /** An error to show once over the map. */
    val noResults = MutableLiveData<OneShotValue>()

    /** The items of the last answer by their point. */
    var itemsByLocation: Map<LatLngInfo, List<BasicItem>>? = null

    val clusterCache = ClusterCache()

    val permissions = Permissions()

    /** True once an answer came. */
    val hasMapData: Boolean get() = clusters.value != null

    fun findItem(location: LatLngInfo): BasicItem? = itemsByLocation?.get(location)?.firstOrNull()

    fun countFor(location: LatLngInfo): Int = itemsByLocation?.get(location)?.size ?: 0

    fun track(event: TrackingEvent, properties: Map<TrackingKey, *>?) = eventTrackingManager.track(event, properties)

    /** The user's position, where one is known. */
    fun currentLocation(): GeoPoint? =
        locationManager.getLocation().takeIf { it.isValid() }?.let { GeoPoint(it.latitude, it.longitude) }

    fun hasLocation(): Boolean = currentLocation() != null

    /** Keeps an answer: the items by their point, each point's marker, and the answer itself. */
    fun onClusters(response: MapClustersResponse) {
        val items = response.locationDetailItems.filter { it.items.isNotEmpty() }.associate { it.location to it.items }
        itemsByLocation = items
        val markers = LinkedHashMap<LatLngInfo, MarkerType>()
        response.clusters.forEach { markers[it.location] = MarkerType.ITEM_GRAY_CLUSTER }
        items.forEach { (point, list) ->
            markers[point] = when {
                list.size > 1 -> MarkerType.ITEM_CLUSTER
                list.first().itemType == ItemType.FLASH_SALES -> MarkerType.FLASH_SALE
                list.first().itemsAvailable == 0 -> MarkerType.ITEM_GRAY
                else -> MarkerType.ITEM
            }
        }
        clusters.value = response
        clustersLiveData.value = markers
    }

    /** What the last answer holds, for the marker taps. */
    inner class ClusterCache {
        val clustersResponse: MapClustersResponse? get() = clusters.value
    }

    /** The location permission, as the map asks for it. */
    inner class Permissions {
        fun isGranted(): Boolean = locationManager.hasLocationPermission()
    }

    /** Fetches the items in [bounds], at [zoomLevel] where one is given; a failure shows the generic error. */
    class LoadAction(
        private val viewModel: AnalyticsTracker,
        private val bounds: LatLngBounds,
        private val zoomLevel: Float?,
    ) : suspend (CoroutineScope) -> Any? {
        override suspend fun invoke(scope: CoroutineScope): Any? {
            val box = MapBoundingBox(
                LatLngInfo(bounds.northEast.latitude, bounds.southWest.longitude),
                LatLngInfo(bounds.southWest.latitude, bounds.northEast.longitude),
            )
            val request = MapClustersRequest(box, zoomLevel ?: 0f, viewModel.filtersRepository.filters)
            viewModel.locationRepository.getMapClusters(request)
                .onSuccess { viewModel.onClusters(it) }
                .onFailure { viewModel.noResults.value = OneShotValue(GenericErrors.Generic) }
            return Unit
        }
    }
}
