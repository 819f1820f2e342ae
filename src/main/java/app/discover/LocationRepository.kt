/*
 * Supplies location data for discovery. Map clusters are fetched with the device's time zone
 * offset and clock format. The official location is cached from LocationManager. officialLocation,
 * locationFetched and locationMode are public mutable state. Setting locationMode to BROWSE makes
 * the next getOfficialLocation call read a fresh location.
 */
package app.discover

import android.content.Context
import android.text.format.DateFormat
import app.coroutine.lambda.LocationManager
import app.logging.ErrorLogger
import app.network.ApiService
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.mapService.request.MapClustersRequest
import java.time.ZonedDateTime

class LocationRepository(
    private val locationManager: LocationManager,
    private val apiService: ApiService,
    private val appContext: Context
) {
    var officialLocation: LatLngInfo? = null
    var locationFetched: Boolean = false
    var locationMode = LocationMode.NONE

    suspend fun getMapClusters(request: MapClustersRequest) = run {
        // The offset is sent as text, for example "+02:00", or "Z" at UTC. is24Hour is sent as
        // "true" or "false".
        val timeZoneOffset = ZonedDateTime.now().offset.toString()
        val is24Hour = DateFormat.is24HourFormat(appContext).toString()
        apiService.getMapClusters(
            mapClustersRequest = request,
            timezoneOffset = timeZoneOffset,
            timeFormat = is24Hour
        )
    }

    suspend fun getOfficialLocation(): LatLngInfo? {
        return runCatching {
            // Refetches when nothing is cached or the mode is BROWSE. It then resets the mode to
            // NONE so later calls reuse the cache.
            if (officialLocation == null || locationMode == LocationMode.BROWSE) {
                officialLocation = locationManager.getLocation()
                locationMode = LocationMode.NONE
            }
            // (0, 0) stands for an unknown location
            if (officialLocation == LatLngInfo(0.0, 0.0)) return null
            return officialLocation
        }.getOrElse { error ->
            ErrorLogger.log("getOfficialLocation error ${error.message}")
            // Any error from LocationManager is logged and returned as null, the same result as an
            // unknown location.
            null
        }
    }
}
