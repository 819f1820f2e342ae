/*
 * Tests how DeviceIdProvider.fetchDeviceIds delivers its results. The callback puts each result on
 * a blocking queue, and the test thread waits for it with a 10-second poll. A callback that never
 * comes gives null, and the test then fails. The first case checks the ids read after the test
 * sets ANDROID_ID. The second checks that a logged-in start leads StubBackend to list the device
 * for the user. The third gives a collector factory that throws: both fetches yield
 * FallbackResults.deviceIdResult, yet the factory is called only once.
 */
package app.device

import android.app.Application
import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import app.discover.DeviceIdCallback
import app.network.StubBackend
import app.testing.Screens
import com.app.tgtg.App
import java.net.URL
import org.json.JSONArray
import factory.ComponentFactory
import fallback.FallbackResults
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sources.ContextValueSource

/** The device's ids are read off the caller's thread and handed to the caller's callback. */
@RunWith(RobolectricTestRunner::class)
class DeviceIdProviderTest {
    /**
     * Shared by the callback and the test thread; LinkedBlockingQueue lets one thread put while
     * the other waits in poll.
     */
    private val results = LinkedBlockingQueue<DeviceIdResult>()
    private val callback = object : DeviceIdCallback {
        override fun invoke(result: DeviceIdResult) {
            results.put(result)
        }
    }

    @Test
    fun readsTheDeviceIdsAndPicksTheFirstThatTheDeviceHas() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        // Gives the device a known Android id for the assertions below.
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4")

        DeviceIdProvider(ContextValueSource(context, 9)).fetchDeviceIds(Version.V_4, callback)

        // poll returns null on timeout, and !! turns that into a failure.
        val ids = results.poll(10, TimeUnit.SECONDS)!!
        assertEquals("a1b2c3d4", ids.androidId)
        // deviceId must be the first non-empty id in this order. For example, if gsfId and
        // mediaDrmId are both empty, it equals "a1b2c3d4". The androidId asserted above keeps this
        // list from being all empty.
        assertEquals(listOf(ids.gsfId, ids.mediaDrmId, ids.androidId).first { it.isNotEmpty() }, ids.deviceId)
    }

    @Test
    fun aLoggedInStartRegistersTheDevice() {
        val app = ApplicationProvider.getApplicationContext<App>()
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "e5f6a7b8")
        // The log-in's start data, as the splash screen loads it.
        Screens.logIn(app, "device@example.com")
        (app.component.deviceIdProviderProvider.get() as DeviceIdProvider).fetchDeviceIds(Version.V_4, callback)
        val id = results.poll(10, TimeUnit.SECONDS)!!.deviceId
        // A lambda, so each call reads the stub's device list anew.
        val devices = { URL(StubBackend.URL + "stub/devices?email=device@example.com").readText() }
        // Registration can land after the callback. The loop makes up to 100 reads and sleeps 100
        // ms only while the list is still "[]", which gives a wait of about 10 seconds.
        repeat(100) { if (devices() == "[]") Thread.sleep(100) }
        // JSONArray(listOf(id)).toString() is a one-element array such as ["abc"], so exactly one
        // device, with this id, must be registered.
        assertEquals(JSONArray(listOf(id)).toString(), devices())
    }

    @Test
    fun aCollectorThatFailsToBuildGivesTheFallbackEachTime() {
        // Counts how many times the factory below is asked for a collector.
        var builds = 0
        val provider = DeviceIdProvider(object : ComponentFactory {
            override fun invoke(): DeviceSignalsCollector {
                builds++
                throw IllegalStateException("no signals")
            }
        })

        provider.fetchDeviceIds(Version.V_4, callback)
        // A second fetch checks whether the failed build is tried again.
        provider.fetchDeviceIds(Version.V_4, callback)

        assertEquals(FallbackResults.deviceIdResult, results.poll(10, TimeUnit.SECONDS))
        assertEquals(FallbackResults.deviceIdResult, results.poll(10, TimeUnit.SECONDS))
        // Two fallback results from a single build: the second fetch did not call the factory
        // again.
        assertEquals(1, builds)
    }
}
