package app.map

import android.content.Context
import android.view.View
import com.app.tgtg.model.remote.item.LatLngInfo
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
}
