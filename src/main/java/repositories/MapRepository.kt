package repositories

import app.network.ApiService
import com.app.tgtg.model.remote.mapService.request.LocationRequest

/** The backend's map service: places that match a search. */
class MapRepository(private val apiService: ApiService) {
    suspend fun searchLocation(request: LocationRequest) = apiService.searchLocation(request)
}
