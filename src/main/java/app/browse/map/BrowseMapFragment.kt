package app.browse.map

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.browse.BrowseFragment
import app.di.DetailsDataMule
import app.di.Navigator
import app.map.GeoPoint
import app.map.MapAdapter
import app.map.MapState
import app.map.MapViewAdapter
import app.map.google.GoogleMapAdapter
import app.map.sheet.AnalyticsTracker
import app.ui.imagetext.ImageTextBinding
import app.ui.itemcard.ErrorInfo
import app.ui.itemcard.MapBottomSheetData
import app.coroutine.lambda.PreferenceStore
import app.coroutine.lambda.SearchState
import com.app.tgtg.R
import com.app.tgtg.feature.itemview.legacy.ItemViewActivityLegacy
import com.app.tgtg.feature.locationpicker.LocationPickerActivity
import com.app.tgtg.feature.seltaria.item.SeltaRiaItemActivity
import com.app.tgtg.model.remote.ItemId
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.item.response.BasicItem
import coroutines.CoroutineLauncher
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.internal.GeneratedComponentManager
import events.DiscoverOrigin
import managers.ComponentManager

/**
 * The browse tab's map page (TabPagerAdapter's page 1): the items around the user on a map, and a bottom
 * sheet with the items of the marker tapped. Its view model ([tracker]) fetches the items of the part of
 * the map on screen each time the camera stops (MapStateListener); MapStateObserver draws the markers
 * and fills the sheet, MapFragmentCallback handles the map and the taps, MapFragmentAction the buttons.
 */
class BrowseMapFragment : Fragment(), GeneratedComponentManager<Any> {
    private val componentManager by lazy { ComponentManager(this) }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    val tracker: AnalyticsTracker by viewModels()

    fun analyticsTracker(): AnalyticsTracker = tracker

    fun viewModel(): AnalyticsTracker = tracker

    var binding: BrowseMapBinding? = null

    val sheetBinding: BrowseMapBinding get() = binding!!

    private var mapViewAdapter: MapViewAdapter? = null

    lateinit var mapAdapter: MapAdapter

    /** The markers drawn, by their point. */
    val _markers = HashMap<LatLngInfo, MarkerType>()

    val clusterTypes: Map<LatLngInfo, MarkerType> get() = _markers

    val clustersObserver = MapStateObserver(this, 0)

    val sheetObserver = MapStateObserver(this, 1)

    internal var sheetData = MapBottomSheetData(null, null, null)

    internal var oldSheetData: MapBottomSheetData? = null

    var selectedItem: BasicItem? = null

    var selectedLocation: LatLngInfo? = null

    var focusedLocation: LatLngInfo? = null

    /** Clears the error shown over the map. */
    val onDismissCallback: () -> Unit = { showError(null) }

    /** Opens the location picker; see [openLocationPicker]. */
    val locationPickerNavigation: BrowseMapFragment get() = this

    /** The point at the centre of the map. */
    val mapCenter: GeoPoint
        get() = (mapAdapter as GoogleMapAdapter).cameraLocation().let { GeoPoint(it.latitude, it.longitude) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val adapter = MapState().create(requireContext())
        mapViewAdapter = adapter
        val binding = BrowseMapBinding(requireContext(), adapter.mapView)
        this.binding = binding
        binding.mapButton.setOnClickListener { MapFragmentAction(this, 14).invoke() }
        adapter.onCreate(savedInstanceState)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        tracker.noResults.observe(viewLifecycleOwner) { error ->
            error.take()?.let { MapFragmentCallback(this, 2).invoke(it) }
        }
        mapViewAdapter?.getMapAsync(MapFragmentCallback(this, 0))
    }

    override fun onStart() {
        super.onStart()
        mapViewAdapter?.mapView?.onStart()
    }

    override fun onResume() {
        super.onResume()
        mapViewAdapter?.mapView?.onResume()
    }

    override fun onPause() {
        mapViewAdapter?.mapView?.onPause()
        super.onPause()
    }

    override fun onStop() {
        mapViewAdapter?.mapView?.onStop()
        super.onStop()
    }

    override fun onDestroyView() {
        mapViewAdapter?.mapView?.onDestroy()
        mapViewAdapter = null
        binding = null
        _markers.clear()
        super.onDestroyView()
    }

    fun openLocationPicker(activity: Activity) {
        val intent = Intent(activity, LocationPickerActivity::class.java)
        intent.putExtra("ORIGIN", DiscoverOrigin.BROWSE)
        activity.startActivityForResult(intent, 1212)
    }

    fun moveCamera(point: GeoPoint, zoom: Float) = mapAdapter.moveCamera(point, zoom)

    /** Puts the map on [location], or on [fallback] where no location is known. */
    fun moveToLocation(fallback: GeoPoint, location: GeoPoint?) = moveCamera(location ?: fallback, DEFAULT_ZOOM)

    /** Keeps the map's position as the browse position, and has the view model fetch what is on screen. */
    fun onCameraIdle() {
        val center = mapCenter
        SearchState.browse.lastLocation = center
        PreferenceStore.preferences().edit()
            .putLong("${PreferenceStore.keyPrefix()}lat_browse", center.latitude.toRawBits())
            .putLong("${PreferenceStore.keyPrefix()}lng_browse", center.longitude.toRawBits())
            .apply()
        reloadItems()
    }

    /** Fetches the items of the part of the map on screen. */
    fun reloadItems() {
        CoroutineLauncher.launch(lifecycleScope, null, null,
            AnalyticsTracker.LoadAction(tracker, mapAdapter.getVisibleRegion(), mapAdapter.currentZoom()), 3)
    }

    /** Shows [info] in the bottom sheet, or no error. */
    fun showError(info: ErrorInfo?) {
        sheetData = sheetData.copy(errorInfo = info)
        updateSheet()
    }

    fun updateSheet() {
        binding?.mapBottomSheet?.sheetData = sheetData
    }

    /** Fetches the map's items again and shows the sheet anew. */
    fun updateBottomSheet() {
        showError(null)
        reloadItems()
    }

    /** Removes the markers and the selection, and fetches the map's items again. */
    fun resetMapState() {
        clearMap()
        reloadItems()
    }

    fun clearMap() {
        hideMarkers()
        selectedLocation = null
        resetSheets(this)
        sheetData = MapBottomSheetData(null, null, null)
    }

    fun hideMarkers() {
        _markers.keys.forEach { mapAdapter.removeMarker(it) }
        _markers.clear()
    }

    /** Deselects the marker tapped and empties the sheet's items. */
    fun clearSelection() {
        resetSheets(this)
        sheetData.itemList = null
        updateSheet()
    }

    /** The sheet's distance from the top: below the browse header for the full list, else half the screen. */
    fun computeTopOffset(fullList: Boolean): Int =
        if (fullList) ((parentFragment as? BrowseFragment)?.getHeaderHeight() ?: 0f).toInt()
        else resources.displayMetrics.heightPixels / 2

    /** Draws the marker at [location] as the one selected, or as its kind again. */
    fun updateMarkerSelection(location: LatLngInfo, selected: Boolean) {
        when {
            selected -> drawPin(location, R.drawable.marker_selected)
            _markers[location] == MarkerType.ITEM_CLUSTER -> addItemMarker(location, tracker.countFor(location))
            else -> updateMarker(location, null)
        }
    }

    /**
     * Draws an item's marker at [location]. Its bitmap is taken at once, so the store's logo at [logoUrl]
     * is not drawn on it. With [selectDelayed], the point selected before the markers came is drawn selected.
     */
    fun updateMarker(location: LatLngInfo, logoUrl: String?, selectDelayed: Boolean = false) {
        val selected = selectDelayed && location == selectedLocation
        drawPin(location, if (selected) R.drawable.marker_selected else R.drawable.marker_item)
    }

    /** Draws the marker of several items at [location], with their [count]. */
    fun addItemMarker(location: LatLngInfo, count: Int) {
        val marker = ImageTextBinding.inflate(layoutInflater)
        marker.tvMarker.text = count.toString()
        mapAdapter.addMarker(location, marker.root, requireContext())
    }

    private fun drawPin(location: LatLngInfo, drawable: Int) {
        val marker = ImageTextBinding.inflate(layoutInflater)
        (marker.imageView as ImageView).setImageResource(drawable)
        mapAdapter.addMarker(location, marker.root, requireContext())
    }

    /** Shows the sheet while the map has markers and nothing is selected. */
    fun updateSheetVisibility() {
        binding?.mapBottomSheet?.visibility = if (_markers.isEmpty()) View.GONE else View.VISIBLE
    }

    /** Shows every store's items in the sheet. */
    fun openFullItemList() {
        binding?.mapBottomSheet?.expand()
    }

    fun openItemDetails(itemId: String, isSurprise: Boolean, origin: DiscoverOrigin) {
        val activityClass = if (isSurprise) SeltaRiaItemActivity::class.java else ItemViewActivityLegacy::class.java
        Navigator.openItemView(activityClass, ItemId(itemId), DetailsDataMule(requireActivity(), origin = origin))
    }

    companion object {
        /** The zoom that the map opens on a place at. */
        const val DEFAULT_ZOOM = 13f

        /** Deselects the marker tapped. */
        @JvmStatic
        fun resetSheets(fragment: BrowseMapFragment) {
            fragment.selectedLocation?.let { fragment.updateMarkerSelection(it, false) }
            fragment.selectedLocation = null
            fragment.focusedLocation = null
            fragment.selectedItem = null
        }
    }
}
