package app.map

import com.app.tgtg.model.remote.item.LatLngInfo

/** Where a camera move goes; a null [location] leaves the camera where it is. */
data class CameraTarget(val location: LatLngInfo?)
