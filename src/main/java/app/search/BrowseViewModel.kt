package app.search

import analytics.screens.TrackingKey
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.coroutine.lambda.FiltersRepository
import app.coroutine.lambda.LocationManager
import app.locationpicker.LocationPickerViewModel
import app.discover.DiscoverRepository
import app.discover.EventRepository
import app.experiment.ExperimentManager
import app.favorites2.FavoritesRepository
import app.item.ui.getOrCreateStoreInformation
import com.app.tgtg.model.local.GenericErrors
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.item.requests.ListItemRequest
import com.app.tgtg.model.remote.item.response.BasicItem
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import recycler.ItemType2
import recycler.ItemWrapper
import tracking.EventTrackingManager
import tracking.Impression
import tracking.TrackingEvent
import java.io.IOException

/**
 * The browse tab's view model, which the tab (BrowseFragment) and its list page (BrowseListFragment) share
 * through the activity: it pages the items around the user's location that match the user's filters and
 * search text ([items], a page at a time), and says when no location is set ([noLocation]), while a page
 * loads ([isLoading]) and what went wrong ([errors]).
 */
class BrowseViewModel(
    private val discoverRepository: DiscoverRepository,
    val filtersRepository: FiltersRepository,
    val favoriteStoreRepository: FavoritesRepository,
    val featureToggles: ExperimentManager,
    private val locationManager: LocationManager,
    private val eventTrackingManager: EventTrackingManager,
    private val eventRepository: EventRepository,
) : ViewModel() {
    val firstPage = 1
    val pageSize = 20
    val maxPages = 10

    /** The next page to load. */
    var page = firstPage
    var loading = false
    var endReached = false

    val items = MutableLiveData<List<ItemWrapper>>()
    val noLocation = MutableLiveData<Boolean>()
    val isLoading = MutableLiveData<Boolean>()
    val errors = MutableLiveData<GenericErrors>()
    val impressions = Impressions()

    private var job: Job? = null

    /** The location that the list was last loaded around. */
    private var loadedAround: LatLngInfo? = null

    /** Whether the user's location changed (the location picker) since the list was loaded. */
    fun locationChanged(): Boolean = loadedAround != null && loadedAround != locationManager.getLocation()

    fun track(event: TrackingEvent, properties: Map<TrackingKey, *>? = null) = eventTrackingManager.track(event, properties)

    /** Starts again from the first page. */
    fun reload() {
        job?.cancel()
        page = firstPage
        endReached = false
        loading = false
        loadNextPage()
    }

    /** Loads the next page of items around the user's location, unless one loads or the last came. */
    fun loadNextPage() {
        if (loading || endReached) return
        val location = locationManager.getLocation()
        loadedAround = location
        if (!location.isValid()) {
            noLocation.value = true
            errors.value = GenericErrors.NoLocationSelected {}
            return
        }
        loading = true
        isLoading.value = true
        // Within the radius that the user chose in the location picker (its default where none).
        val request = ListItemRequest(origin = location, radius = LocationPickerViewModel.getDistanceKm(), filter = filtersRepository.filters,
            page = page, pageSize = pageSize)
        job = viewModelScope.launch {
            discoverRepository.listItems(request)
                .onSuccess { response ->
                    page++
                    if (response.items.isEmpty()) endReached = true
                    items.value = response.items.map { ItemWrapper(it, ItemType2.BASE_ITEM) }
                }
                .onFailure { errors.value = if (it is IOException) GenericErrors.Offline else GenericErrors.Generic }
            loading = false
            isLoading.value = false
        }
    }

    /** Sends the item's favourite state, which its caller has already flipped. */
    fun toggleFavorite(item: BasicItem) {
        viewModelScope.launch {
            discoverRepository.setFavorite(item.information.itemId, item.favorite, item.getOrCreateStoreInformation().storeId)
        }
    }

    /** The items seen on the list, queued as impressions to be sent. */
    inner class Impressions {
        fun track(impression: Impression) = eventRepository.trackImpression(impression)
    }
}
