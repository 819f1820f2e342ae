package app.map.google

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.location.Location
import android.view.View
import com.app.tgtg.model.remote.item.LatLngInfo
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import geo.LatLngBounds
import app.map.GeoPoint
import app.map.MapAdapter
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.model.LatLng

/** [MapAdapter] over a Google map; [markerIcon] is the map that it draws on. */
class GoogleMapAdapter(val markerIcon: GoogleMap) : MapAdapter {

    /** The markers drawn through [addMarker], by their point. */
    private val markers = HashMap<LatLngInfo, Marker>()

    fun initialize(context: Context) {
        MapsInitializer.initialize(context)
    }

    /** Readies the map for a screen: the library initialised, the map's own toolbar and compass off. */
    fun setup(context: Context) {
        initialize(context)
        setupMap()
    }

    fun setupMap() {
        markerIcon.uiSettings.isMapToolbarEnabled = false
        markerIcon.uiSettings.isCompassEnabled = false
    }

    fun setupZoom() {
        markerIcon.setMinZoomPreference(MIN_ZOOM)
        markerIcon.setMaxZoomPreference(MAX_ZOOM)
    }

    /** The screen has its own button that centres on the user, so the map's is hidden. */
    override fun setupListeners() {
        markerIcon.uiSettings.isMyLocationButtonEnabled = false
    }

    @SuppressLint("MissingPermission")
    override fun setLocationEnabled(enabled: Boolean) {
        markerIcon.isMyLocationEnabled = enabled
    }

    override fun currentZoom(): Float = markerIcon.cameraPosition.zoom

    /** The point at the centre of the camera, as a location. */
    fun cameraLocation(): Location = Location("").apply {
        latitude = markerIcon.cameraPosition.target.latitude
        longitude = markerIcon.cameraPosition.target.longitude
    }

    override fun minZoom(): Float = markerIcon.minZoomLevel

    override fun showMarker(point: GeoPoint, zoom: Float?, onFinish: () -> Unit, onCancel: () -> Unit) {
        val target = LatLng(point.latitude, point.longitude)
        val update = if (zoom != null) CameraUpdateFactory.newLatLngZoom(target, zoom) else CameraUpdateFactory.newLatLng(target)
        markerIcon.animateCamera(update, object : GoogleMap.CancelableCallback {
            override fun onFinish() = onFinish()
            override fun onCancel() = onCancel()
        })
    }

    override fun moveCamera(point: GeoPoint, zoom: Float) {
        markerIcon.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(point.latitude, point.longitude), zoom))
    }

    override fun addMarker(key: LatLngInfo, view: View, context: Context) {
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        val bitmap = Bitmap.createBitmap(maxOf(view.measuredWidth, 1), maxOf(view.measuredHeight, 1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val options = MarkerOptions()
            .position(LatLng(key.latitude, key.longitude))
            .icon(BitmapDescriptorFactory.fromBitmap(bitmap))
        removeMarker(key)
        markerIcon.addMarker(options)?.let { markers[key] = it }
    }

    override fun removeMarker(key: LatLngInfo) {
        markers.remove(key)?.remove()
    }

    override fun getVisibleRegion(): LatLngBounds {
        val bounds = markerIcon.projection.visibleRegion.latLngBounds
        return LatLngBounds(
            LatLngInfo(bounds.southwest.latitude, bounds.southwest.longitude),
            LatLngInfo(bounds.northeast.latitude, bounds.northeast.longitude),
        )
    }

    override fun onCameraIdle(callback: () -> Any) {
        markerIcon.setOnCameraIdleListener { callback() }
    }

    /** Told each time the camera stops moving. */
    var stateListener: GoogleMap.OnCameraIdleListener? = null
        set(value) {
            field = value
            markerIcon.setOnCameraIdleListener(value)
        }

    /** The clusters come from the backend, drawn as markers: the map starts with none. */
    fun setupClusters() {
        markerIcon.clear()
        markers.clear()
    }

    /** No padding until a marker's sheet takes the bottom of the map. */
    fun setupPadding() {
        markerIcon.setPadding(0, 0, 0, 0)
    }

    /** Applies the zoom range anew, once a screen has put its markers and camera on the map. */
    fun refresh() = setupZoom()

    /** Shows the map's tiles: the plain map type. */
    fun show() {
        markerIcon.mapType = GoogleMap.MAP_TYPE_NORMAL
    }

    companion object {
        const val MIN_ZOOM = 3f
        const val MAX_ZOOM = 20f
    }
}
