package app.location.map

import com.app.tgtg.model.remote.item.LatLngInfo

/** The location picker's map position and where it came from. */
data class MapLocationState(val source: LocationSource, val latLng: LatLngInfo)
