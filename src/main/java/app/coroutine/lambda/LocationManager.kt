package app.coroutine.lambda

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.os.Looper
import android.provider.Settings
import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat
import app.network.ApiService
import com.app.tgtg.model.remote.item.LatLngInfo
import android.location.LocationManager as SystemLocationManager

/**
 * Where the user is: the device's latest location fix, which the lists, the map and the discover feed
 * are fetched around. LatLngInfo(0.0, 0.0) stands for an unknown location.
 */
class LocationManager(private val context: Context, private val apiService: ApiService) {

    private val systemLocationManager =
        context.getSystemService(Context.LOCATION_SERVICE) as SystemLocationManager

    @Volatile
    private var lastFix: Location? = null

    private val listener = LocationListener { location -> lastFix = location }

    init {
        instance = this
    }

    fun hasLocationPermission(): Boolean =
        ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED

    fun isLocationEnabled(): Boolean = LocationManagerCompat.isLocationEnabled(systemLocationManager)

    /**
     * Where the lists are fetched around: the place that the user chose in the location picker, else the latest fix
     * (the one the updates delivered, else the system's last known one).
     */
    @SuppressLint("MissingPermission")
    fun getLocation(): LatLngInfo {
        Analytics.getChosenLocation()?.let { (latitude, longitude) -> return LatLngInfo(latitude, longitude) }
        val location = lastFix ?: if (hasLocationPermission()) {
            PROVIDERS.firstNotNullOfOrNull { provider ->
                if (systemLocationManager.isProviderEnabled(provider)) systemLocationManager.getLastKnownLocation(provider) else null
            }
        } else {
            null
        }
        return if (location == null) LatLngInfo(0.0, 0.0) else LatLngInfo(location.latitude, location.longitude)
    }

    fun getLastLocation(): LatLngInfo = getLocation()

    /** Whether a position of the user's is known. */
    fun hasLocation(): Boolean = getLocation().isValid()

    /** Asks for one fresh fix; with location turned off, sends the user to the system's location settings. */
    @SuppressLint("MissingPermission")
    fun requestLocation(activity: Activity) = whenReady(activity) { provider ->
        systemLocationManager.requestSingleUpdate(provider, listener, Looper.getMainLooper())
    }

    /** Keeps the fix current while the app runs; with location turned off, sends the user to the settings first. */
    @SuppressLint("MissingPermission")
    fun startLocationUpdates(activity: Activity) = whenReady(activity) { provider ->
        systemLocationManager.requestLocationUpdates(provider, UPDATE_INTERVAL_MS, 0f, listener, Looper.getMainLooper())
    }

    private fun whenReady(activity: Activity, start: (String) -> Unit) {
        if (!isLocationEnabled()) {
            activity.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
            return
        }
        if (hasLocationPermission()) enabledProvider()?.let(start)
    }

    private fun enabledProvider(): String? = PROVIDERS.firstOrNull { systemLocationManager.isProviderEnabled(it) }

    companion object {
        private val PROVIDERS = listOf(SystemLocationManager.GPS_PROVIDER, SystemLocationManager.NETWORK_PROVIDER)
        private const val UPDATE_INTERVAL_MS = 60_000L

        /** The graph's one location manager, set when the graph builds it. */
        @JvmStatic
        lateinit var instance: LocationManager
    }
}
