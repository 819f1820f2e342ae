/*
 * Handles map-screen events for a browse map fragment: each instance carries a fixed action code,
 * and invoke casts its single argument to the type that action expects before acting on the
 * fragment. Action 0 stores the ready map adapter, starts observing cluster and sheet data, wires
 * the click and load listeners and configures the map. Later actions react to a located point, an
 * error value, a store to open, a marker click or a visibility flag. All actions share state only
 * through the fragment (mapAdapter, clusterTypes, selectedLocation, binding), so action 0 must run
 * before the actions that read mapAdapter.
 */
package app.browse.map

import androidx.fragment.app.FragmentActivity
import app.dispatch.CallbackRouter
import app.di.Navigator
import app.experiment.ConnectivityUtils
import app.item.ui.getOrCreateStoreInformation
import app.map.GeoPoint
import app.map.MapAdapter
import app.map.google.GoogleMapAdapter
import tracking.TrackingEvent
import app.ui.itemcard.ErrorInfo
import app.ui.shared.computeLogScale
import app.browse.map.ItemClickHandler as MapCardCallback
import com.app.tgtg.model.local.GenericErrors
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.item.StoreInformation
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.item.response.ItemType
import com.app.tgtg.model.remote.mapService.response.LocationDetailItem
import com.app.tgtg.model.remote.mapService.response.MapClustersResponse
import events.DiscoverOrigin

/**
 * One function object serves several callbacks; the action code picks the branch, and new
 * instances are made with codes 4 and 5 from inside this class.
 */
class MapFragmentCallback(
    val fragment: BrowseMapFragment,
    val action: Int,
) : Function1<Any?, Any> {

    /**
     * The cast on each branch throws ClassCastException if the caller passes a value of the wrong
     * type for that action; the result is always Unit.
     */
    override fun invoke(p1: Any?): Any {
        when (this.action) {
            0 -> {
                val mapAdapter: MapAdapter = p1 as MapAdapter
                // Assigned first because the observers and every cast below read the adapter back
                // from the fragment.
                this.fragment.mapAdapter = mapAdapter
                // Both observers are bound to the view lifecycle owner, so they stop receiving
                // updates when the fragment's view is destroyed.
                this.fragment.analyticsTracker().clustersLiveData.observe(this.fragment.viewLifecycleOwner, this.fragment.clustersObserver)
                this.fragment.analyticsTracker().sheetLiveData.observe(this.fragment.viewLifecycleOwner, this.fragment.sheetObserver)

                // Marker clicks are routed to action 4 of this callback
                val markerClickListener = MapFragmentCallback(this.fragment, 4)
                // This cast, like the ones below, throws if the adapter given is not a
                // GoogleMapAdapter.
                val googleMapAdapter = this.fragment.mapAdapter as GoogleMapAdapter
                val markerIcon = googleMapAdapter.markerIcon
                val markerClickRouter = CallbackRouter(markerClickListener, googleMapAdapter)
                markerIcon.setOnMarkerClickListener(markerClickRouter)

                val googleMapAdapter2 = this.fragment.mapAdapter as GoogleMapAdapter
                val fragmentAction = MapFragmentAction(this.fragment, 13)
                val markerIcon2 = googleMapAdapter2.markerIcon
                val actionRouter = CallbackRouter(fragmentAction, 20)
                markerIcon2.setOnMapClickListener(actionRouter)

                val adapter = this.fragment.mapAdapter as GoogleMapAdapter
                val context = this.fragment.requireContext()
                // The adapter receives the fragment's context here, before the setup calls that
                // follow on the same adapter.
                adapter.initialize(context)
                adapter.markerIcon.setIndoorEnabled(false)
                adapter.setupMap()
                adapter.setupClusters()
                adapter.setupListeners()
                adapter.setupZoom()
                adapter.setupPadding()
                adapter.setLocationEnabled(false)
                val fragmentAction2 = MapFragmentAction(this.fragment, 7)
                val actionRouter2 = CallbackRouter(fragmentAction2, 19)
                // Load completion is forwarded to a fragment action with code 7 through the
                // router.
                adapter.markerIcon.setOnMapLoadedCallback(actionRouter2)
                // The state listener is attached only after all the listeners and setup steps
                // above.
                adapter.stateListener = MapStateListener(this.fragment)
            }
            1 -> {
                val geoPoint: GeoPoint = p1 as GeoPoint
                // Location display is switched on here, after action 0 turned it off during setup.
                this.fragment.mapAdapter.setLocationEnabled(true)
                this.fragment.mapAdapter.setupListeners()
                val float: Float = this.fragment.mapAdapter.currentZoom()
                val zoom: Float
                // Zoom never drops below 15: a current zoom of 12 gives 15, while 17 is kept as
                // 17.
                if (float >= 15.0f) {
                    zoom = float
                } else {
                    zoom = 15.0f
                }
                this.fragment.moveCamera(geoPoint, (zoom))
            }
            2 -> {
                val genericErrors: GenericErrors = p1 as GenericErrors
                // Generic is compared by equality, while the other cases use type checks.
                if (genericErrors == GenericErrors.Generic) {
                    val requireContext = this.fragment.requireContext()
                    // The Generic message depends on connectivity: connected users get one title
                    // and button with an empty middle text and retry code 8, offline users get
                    // three texts and retry code 9.
                    if (ConnectivityUtils.isConnected(requireContext)) {
                        val string: String = this.fragment.getString(2132018205)
                        val string2: String = this.fragment.getString(2132018655)
                        val retryAction = MapFragmentAction(this.fragment, 8)
                        this.fragment.showError(ErrorInfo(string, "", string2, retryAction))
                    } else {
                        val string3: String = this.fragment.getString(2132017303)
                        val string4: String = this.fragment.getString(2132017302)
                        val string5: String = this.fragment.getString(2132017301)
                        val retryAction = MapFragmentAction(this.fragment, 9)
                        this.fragment.showError(ErrorInfo(string3, string4, string5, retryAction))
                    }
                } else if (genericErrors is GenericErrors.NoResultsWithCurrentLocation) {
                    val string6: String = this.fragment.getString(2132018658)
                    val string7: String = this.fragment.getString(2132017299)
                    val string8: String = this.fragment.getString(2132018655)
                    val retryAction = MapFragmentAction(this.fragment, 10)
                    this.fragment.showError(ErrorInfo(string6, string7, string8, retryAction))
                } else if (genericErrors is GenericErrors.NoResultWithFilterOn) {
                    val string9: String = this.fragment.getString(2132018657)
                    val string10: String = this.fragment.getString(2132017296)
                    val string11: String = this.fragment.getString(2132017295)
                    val retryAction = MapFragmentAction(this.fragment, 11)
                    this.fragment.showError(ErrorInfo(string9, string10, string11, retryAction))
                } else if (genericErrors is GenericErrors.LocationServiceNotAvailable) {
                    val string12: String = this.fragment.getString(2132018217)
                    val string13: String = this.fragment.getString(2132018216)
                    val string14: String = this.fragment.getString(2132018215)
                    val retryAction = MapFragmentAction(this.fragment, 12)
                    this.fragment.showError(ErrorInfo(string12, string13, string14, retryAction))
                } else if (genericErrors !is GenericErrors.LocationNotAvailable &&
                    genericErrors !is GenericErrors.NoCo2eSaved &&
                    genericErrors !is GenericErrors.NoLocationSelected &&
                    genericErrors !is GenericErrors.NoOrders &&
                    genericErrors !is GenericErrors.NoResultWithDiscoverSearch &&
                    genericErrors !is GenericErrors.Offline &&
                    genericErrors !is GenericErrors.UnknownError &&
                    genericErrors !is GenericErrors.NoResultWithDiscoverSearchAndFilters &&
                    genericErrors !is GenericErrors.NoRecipeFound &&
                    genericErrors !is GenericErrors.NoRecipeSaved
                ) {
                    throw NoWhenBranchMatchedException()
                }
            }
            3 -> {
                val storeInformation: StoreInformation = p1 as StoreInformation
                val requireActivity: FragmentActivity = this.fragment.requireActivity()
                Navigator.openStoreView(requireActivity, storeInformation = storeInformation)
            }
            4 -> {
                val geoPoint2: GeoPoint = p1 as GeoPoint
                val latLngInfo = LatLngInfo(geoPoint2.latitude, geoPoint2.longitude)
                val clusterTypes = this.fragment.clusterTypes
                // The click event is tracked for every marker that is not a cluster, including a
                // location missing from clusterTypes.
                if (clusterTypes[latLngInfo] !== MarkerType.CLUSTER) {
                    this.fragment.analyticsTracker().track(TrackingEvent.ACTION_DOT_CLICKED, null)
                }
                when (clusterTypes[latLngInfo]) {
                    MarkerType.CLUSTER -> {
                        this.fragment.clearSelection()
                        val clusterItems: List<BasicItem>? = this.fragment.analyticsTracker().itemsByLocation?.get(latLngInfo)
                        // Items are grouped by store so that each store counts once, whatever
                        // number of items it has in the cluster.
                        val itemsByStore = clusterItems?.groupBy { getOrCreateStoreInformation(it).storeId }
                        // Index 0 always exists, because groupBy never creates an empty group.
                        val storeLocations = itemsByStore?.map { getOrCreateStoreInformation(it.value[0]).storeLocation.latLngInfo }
                        val locationGroups = storeLocations?.groupBy { it }
                        // Example: two stores both at point A give groups {A: [A, A]}, so there is
                        // no single location but a shared one, and the zoom goes to minZoom;
                        // stores at A and B make hasSingleStoreLocation true, so computeLogScale
                        // is used instead.
                        val hasSingleStoreLocation = locationGroups?.any { it.value.size == 1 }
                        val hasSharedLocation = locationGroups?.any { it.value.size > 1 }
                        // Only shared store locations: go to the minimum zoom, otherwise zoom in step-wise
                        val zoom: Float = if (hasSharedLocation == true && hasSingleStoreLocation == false) {
                            this.fragment.mapAdapter.minZoom()
                        } else {
                            computeLogScale(this.fragment.mapAdapter.minZoom(), this.fragment.mapAdapter.currentZoom())
                        }
                        this.fragment.mapAdapter.showMarker(geoPoint2, zoom, {}, {})
                    }
                    MarkerType.DOT -> {
                        val zoom: Float? = computeLogScale(this.fragment.mapAdapter.minZoom(), this.fragment.mapAdapter.currentZoom())
                        this.fragment.mapAdapter.showMarker(geoPoint2, zoom, {}, {})
                    }
                    MarkerType.SINGLE_ITEM -> {
                        val clustersResponse: MapClustersResponse? = this.fragment.analyticsTracker().clusterCache.clustersResponse
                        // The item id comes from the cached clusters response, matched on exact
                        // location equality.
                        val item: LocationDetailItem? = clustersResponse?.locationDetailItems?.firstOrNull { it.location == latLngInfo }
                        val itemId = item?.itemId
                        val basicItem: BasicItem? = this.fragment.analyticsTracker().findItem(latLngInfo)
                        // If findItem returns nothing, the item type is null, so the item opens as
                        // not a flash sale.
                        val itemType = basicItem?.itemType
                        // Nothing opens when no cached location item matches the clicked point.
                        if (itemId != null) {
                            this.fragment.openItemDetails(itemId, itemType == ItemType.FLASH_SALES, DiscoverOrigin.SCREEN_BROWSE_LIST)
                        }
                    }
                    MarkerType.INACTIVE, MarkerType.DISABLED, MarkerType.HIDDEN -> {
                        this.fragment.clearSelection()
                    }
                    else -> {
                        // Header clicks come back into this class as action 5, which opens the
                        // store view.
                        this.fragment.binding!!.mapBottomSheet.setOnHeaderClicked(MapFragmentCallback(this.fragment, 5))
                        this.fragment.binding!!.mapBottomSheet.setOnItemCardClicked(MapCardCallback(this.fragment, 2))
                        this.fragment.binding!!.mapBottomSheet.setOnSeltaRiaItemCardClicked(MapCardCallback(this.fragment, 3))
                        // An unknown location gives an empty list, so the sheet still receives
                        // data.
                        val locationItems: List<BasicItem> = this.fragment.analyticsTracker().itemsByLocation?.get(latLngInfo) ?: emptyList()
                        this.fragment.binding!!.mapBottomSheet.setSheetData(this.fragment.sheetData.copy(itemList = locationItems))
                        this.fragment.binding!!.mapBottomSheet.setTopOffset(this.fragment.computeTopOffset(false))
                        val previousLocation = this.fragment.selectedLocation
                        // The previous marker is deselected only if its item can still be found,
                        // and this runs before the new marker is selected, so at most one marker
                        // shows as selected.
                        if (previousLocation != null && this.fragment.analyticsTracker().findItem(previousLocation) != null) {
                            this.fragment.updateMarkerSelection(previousLocation, false)
                        }
                        if (this.fragment.analyticsTracker().findItem(latLngInfo) != null) {
                            this.fragment.updateMarkerSelection(latLngInfo, true)
                        }
                        // Both fields are set after the marker updates, so the check above reads
                        // the old selection.
                        this.fragment.selectedLocation = latLngInfo
                        this.fragment.focusedLocation = latLngInfo
                        val markerIcon3 = (this.fragment.mapAdapter as GoogleMapAdapter).markerIcon
                        // Extra top and bottom padding keeps the centered point clear of the
                        // bottom sheet; the camera keeps the current zoom.
                        markerIcon3.setPadding(0, 40, 0, 300)
                        this.fragment.moveCamera(GeoPoint(latLngInfo.latitude, latLngInfo.longitude), this.fragment.mapAdapter.currentZoom())
                    }
                }
            }
            // Same handling as action 3; this code is the one attached to the bottom sheet header.
            5 -> {
                val storeInformation2: StoreInformation = p1 as StoreInformation
                val requireActivity2: FragmentActivity = this.fragment.requireActivity()
                Navigator.openStoreView(requireActivity2, storeInformation = storeInformation2)
            }
            else -> {
                // Any action code other than 0 to 5 lands here and expects a Boolean.
                val booleanValue: Boolean = p1 as Boolean
                // The values are the Android View constants, 0 for VISIBLE and 8 for GONE, so
                // false removes the map button from layout.
                this.fragment.binding!!.mapButton.setVisibility(if (booleanValue) 0 else 8)
            }
        }
        return Unit
    }
}
