package app.map

import android.content.Context
import android.location.Geocoder
import android.view.View
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.user.response.Address
import geo.LatLngBounds

/** The map as the screens use it, whatever map library draws it. */
interface MapAdapter {

    /** Shows or hides the user's own position on the map. */
    fun setLocationEnabled(enabled: Boolean)

    fun setupListeners()

    fun currentZoom(): Float

    fun minZoom(): Float

    /** Moves the camera to [point], at [zoom] where one is given; then [onFinish], or [onCancel] if it was interrupted. */
    fun showMarker(point: GeoPoint, zoom: Float?, onFinish: () -> Unit, onCancel: () -> Unit)

    /** Puts the camera on [point] at [zoom] at once. */
    fun moveCamera(point: GeoPoint, zoom: Float)

    /** Draws [view] as the marker at [key], in place of the one there before. */
    fun addMarker(key: LatLngInfo, view: View, context: Context)

    fun removeMarker(key: LatLngInfo)

    /** The part of the map on screen. */
    fun getVisibleRegion(): LatLngBounds

    /** Calls [callback] once the camera stops moving. */
    fun onCameraIdle(callback: () -> Any)

    /** The address at [point], as the system's geocoder knows it, handed to [onResult]; null where it knows none. */
    @Suppress("DEPRECATION")
    fun reverseGeocode(context: Context, point: LatLngInfo, onResult: (Address?) -> Unit) {
        val found = runCatching { Geocoder(context).getFromLocation(point.latitude, point.longitude, 1) }.getOrNull()
        onResult(found?.firstOrNull()?.getAddressLine(0)?.let { Address(it, point) })
    }
}
