package app.map

import com.app.tgtg.model.remote.item.LatLngInfo
import geo.LatLngBounds

/** Where a camera move goes: a point, or an area; a target with neither leaves the camera where it is. */
data class CameraTarget(val latLngInfo: LatLngInfo? = null, val bounds: LatLngBounds? = null)
