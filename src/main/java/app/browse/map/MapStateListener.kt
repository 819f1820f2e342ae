package app.browse.map

import com.google.android.gms.maps.GoogleMap

/** The browse map's camera stopped: the fragment keeps the position and fetches what is on screen. */
class MapStateListener(private val fragment: BrowseMapFragment) : GoogleMap.OnCameraIdleListener {
    override fun onCameraIdle() = fragment.onCameraIdle()
}
