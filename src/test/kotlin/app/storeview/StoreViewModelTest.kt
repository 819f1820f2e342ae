/*
 * Builds the store view model straight from the DI graph, without an activity, by handing its
 * module a saved state that carries the store the way an item page does. Before that, a fresh
 * user's tokens are saved and a GPS fix is placed, so the fetch is authorised and a distance can
 * be computed. The test then polls until the store's items or an error arrive.
 */
package app.storeview

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager as SystemLocationManager
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.di.ActivityModule
import app.di.SingletonProviders
import app.coroutine.lambda.TokenManager
import app.network.StubBackend
import com.app.tgtg.App
import com.app.tgtg.model.remote.StoreId
import com.app.tgtg.model.remote.item.StoreInformation
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The store view opened for a store, as an item page hands it over, shows that store fetched afresh, with its distance from where the user is. */
@RunWith(RobolectricTestRunner::class)
class StoreViewModelTest {
    private val application = ApplicationProvider.getApplicationContext<App>()
    private val app = application.component

    init {
        StubBackend.start()
    }

    @Test
    fun theStoreOpenedIsShownWithItsDistanceFromTheUser() {
        // The nano-time suffix gives each run its own account on the backend.
        val tokens = StubBackend.logIn("store-view-${System.nanoTime()}@example.com")
        (app.tokenManagerProvider.get() as TokenManager)
            .saveTokens(tokens.getString("access_token"), tokens.getString("refresh_token"), 3600)
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val system = application.getSystemService(Context.LOCATION_SERVICE) as SystemLocationManager
        shadowOf(system).setProviderEnabled(SystemLocationManager.GPS_PROVIDER, true)
        shadowOf(system).setLastKnownLocation(SystemLocationManager.GPS_PROVIDER,
            Location(SystemLocationManager.GPS_PROVIDER).apply { latitude = 51.5074; longitude = -0.1278 })

        val module = ActivityModule(app, SingletonProviders(app), SavedStateHandle(mapOf("STORE" to StoreInformation(StoreId("1001"), "Corner Bakery"))))
        // The map's entry for StoreViewModel is a provider; get() makes an instance wired with the
        // saved state above.
        val viewModel = module.hiltViewModelMap[StoreViewModel::class.java]!!.get() as StoreViewModel
        val deadline = System.currentTimeMillis() + 10_000
        // For up to ten seconds the main looper is drained every 20 ms so posted results land; the
        // loop ends as soon as items appear or an error is set.
        while ((viewModel.storeInfo.value as StoreInformation).items == null && viewModel.error.value == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        assertEquals(null, viewModel.error.value)
        val store = viewModel.storeInfo.value as StoreInformation
        assertEquals("Corner Bakery", store.storeName)
        // Camden High St is about 3.3 km from Charing Cross.
        assertEquals(3.3, store.distance, 0.1)
        assertEquals(true, store.items!!.isNotEmpty())
    }
}
