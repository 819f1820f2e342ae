package repositories

import android.content.Context
import app.coroutine.lambda.LocationManager
import app.network.ApiService

/** The graph's repository of the stores around the user's location. */
class NearbyStoresRepository(private val locationManager: LocationManager, private val apiService: ApiService, private val context: Context)
