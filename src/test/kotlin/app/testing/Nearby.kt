package app.testing

import android.Manifest
import android.app.Activity
import android.location.Location
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.test.core.app.ApplicationProvider
import app.coroutine.lambda.TokenManager
import app.coroutine.lambda.TrackingSettingsManager
import app.network.StubBackend
import com.app.tgtg.App
import com.app.tgtg.feature.login.SplashActivity
import com.app.tgtg.feature.main.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import repositories.SessionManager

/** A user of the app on an online device with a location fix, and what the View-based screens show them. */
object Nearby {
    private val app get() = ApplicationProvider.getApplicationContext<App>()

    /** Camden, beside the stand-in's first store; its second lies 2.6 km away. */
    const val LATITUDE = 51.5362
    const val LONGITUDE = -0.1403

    /**
     * Logs a new user in as the app does (the tokens kept, the start data loaded), who answered the cookie consent
     * before, on an online device whose location fix is at [latitude], [longitude]; answers the access token.
     */
    fun logIn(name: String, latitude: Double = LATITUDE, longitude: Double = LONGITUDE): String {
        StubBackend.start()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        moveTo(latitude, longitude)
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        val tokens = StubBackend.logIn("$name-${System.nanoTime()}@example.com")
        (app.component.tokenManagerProvider.get() as TokenManager)
            .saveTokens(tokens.getString("access_token"), tokens.getString("refresh_token"), 3600)
        runBlocking {
            (app.component.sessionManagerProvider.get() as SessionManager).fetchAppStart().getOrThrow()
            (app.component.trackingSettingsManagerProvider.get() as TrackingSettingsManager).setTrackingAllowed(false)
        }
        return tokens.getString("access_token")
    }

    /** The device's location fix moves to [latitude], [longitude]. */
    fun moveTo(latitude: Double, longitude: Double) {
        val locations = shadowOf(app.getSystemService(LocationManager::class.java))
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        locations.setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply {
            this.latitude = latitude
            this.longitude = longitude
            time = System.currentTimeMillis()
        })
    }

    /** Starts the app as a launcher does and follows its splash screen to the main screen. */
    fun mainScreen(): MainActivity {
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        Screens.settle(3500)
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        return Robolectric.buildActivity(MainActivity::class.java, next).setup().get().also { Screens.settle() }
    }

    /**
     * Lets the background work run, then has the activity's Compose content measured again: Robolectric draws no
     * frame, and a lazy list whose items changed is measured again only as it is drawn.
     */
    fun settle(activity: Activity) {
        Screens.settle()
        fun roots(view: View): List<View> = when (view) {
            is RootForTest -> listOf(view)
            is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
            else -> emptyList()
        }
        roots(activity.window.decorView).forEach { it.requestLayout() }
        Screens.settle(300)
    }

    /** Every text that [view] and the views in it show. */
    fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
