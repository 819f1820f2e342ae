package app.connectivity

import android.content.Context
import android.net.ConnectivityManager

/** The quality of the device's connection, which the discover requests report as network_bandwidth. */
object NetworkUtils {
    private var appContext: Context? = null

    /** Called once at the process start with the application's context. */
    @JvmStatic
    fun init(context: Context) {
        appContext = context.applicationContext
    }

    /**
     * The active network's downstream bandwidth as a class: POOR under 150 kbit/s, MODERATE under 550,
     * GOOD under 2000, else EXCELLENT; null when there is no network or no context yet.
     */
    @JvmStatic
    fun signalStrength(): String? {
        val manager = appContext?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager? ?: return null
        val kbps = manager.getNetworkCapabilities(manager.activeNetwork)?.linkDownstreamBandwidthKbps ?: return null
        return when {
            kbps < 150 -> "POOR"
            kbps < 550 -> "MODERATE"
            kbps < 2000 -> "GOOD"
            else -> "EXCELLENT"
        }
    }
}
