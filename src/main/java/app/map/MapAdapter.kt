package app.map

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

    /** Calls [callback] once the camera stops moving. */
    fun onCameraIdle(callback: () -> Any)
}
