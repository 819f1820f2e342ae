/*
 * Checks HiddenStoresViewModel.unlockStore against StubBackend. The test registers a unique unlock
 * code for store 1001, logs in a unique user and saves that user's tokens. It builds the view
 * model through ActivityModule's hiltViewModelMap. The unlock helper clears loadingState, calls
 * unlockStore, then runs the main looper until a value arrives or 10 seconds pass, and returns
 * that value. Expected results: the code unlocks, the same code unlocks again, and an unknown code
 * gives false.
 */
package app.feature.activityhooks

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.coroutine.lambda.TokenManager
import app.di.ActivityModule
import app.di.SingletonProviders
import app.network.StubBackend
import com.app.tgtg.App
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The hidden stores' rule: a store's code unlocks it, again when it already did (the backend's ALREADY_UNLOCKED), and an unknown code doesn't. */
@RunWith(RobolectricTestRunner::class)
class HiddenStoresViewModelTest {
    private val app = ApplicationProvider.getApplicationContext<App>().component

    @Test
    fun aStoresCodeUnlocksItAndAnUnknownCodeFails() {
        StubBackend.start()
        // nanoTime keeps the code from clashing with a code registered earlier in the same
        // process.
        val code = "code-${System.nanoTime()}"
        StubBackend.post("stub/hiddenStores", JSONObject().put("unlock_code", code).put("store_id", "1001"))
        val tokens = StubBackend.logIn("hidden-stores-vm-${System.nanoTime()}@example.com")
        (app.tokenManagerProvider.get() as TokenManager)
            .saveTokens(tokens.getString("access_token"), tokens.getString("refresh_token"), 3600)
        val module = ActivityModule(app, SingletonProviders(app), SavedStateHandle())
        val viewModel = module.hiltViewModelMap[HiddenStoresViewModel::class.java]!!.get() as HiddenStoresViewModel
        // Setting loadingState to null first means the wait below ends only on this call's result,
        // never on the previous one.
        val unlock = { unlockCode: String ->
            viewModel.loadingState.value = null
            viewModel.unlockStore(unlockCode)
            val deadline = System.currentTimeMillis() + 10_000
            while (viewModel.loadingState.value == null && System.currentTimeMillis() < deadline) {
                // Runs work posted to the main thread; the sleep gives background work time to
                // finish before the next check.
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            viewModel.loadingState.value
        }

        // A null from a timeout would also fail these equality checks.
        assertEquals(true, unlock(code))
        assertEquals(true, unlock(code))
        // Prefixing "not-" gives a code that was never registered.
        assertEquals(false, unlock("not-$code"))
    }
}
