package app.map

/** A point on the map, in degrees. */
data class GeoPoint(val latitude: Double, val longitude: Double)
