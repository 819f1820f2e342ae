/*
 * Tests whether a coordinate falls inside a latitude/longitude box set by its south-west and
 * north-east corners.
 */
package geo

import com.app.tgtg.model.remote.item.LatLngInfo

class LatLngBounds(
    val southWest: LatLngInfo,
    val northEast: LatLngInfo
) {
    operator fun contains(latLng: LatLngInfo): Boolean {
        // Every comparison is inclusive, so points on an edge or corner count as inside.
        return (northEast.latitude >= latLng.latitude &&
                southWest.latitude <= latLng.latitude &&
                northEast.longitude >= latLng.longitude &&
                southWest.longitude <= latLng.longitude)
    }
}
