/*
 * Each test logs a new user into the stub backend, fills a BasketManager keyed by that user, then
 * takes BasketViewModel from ActivityModule's view model map so that it reads the stored basket.
 * The view model works asynchronously, so every test calls a load or refresh and then pumps the
 * main looper with idleUntil until the state it checks has a value.
 */
package app.basket

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.coroutine.lambda.TokenManager
import app.di.ActivityModule
import app.di.SingletonProviders
import app.discover.UserRepository
import app.network.StubBackend
import com.app.tgtg.App
import com.app.tgtg.model.local.BasketManager
import com.app.tgtg.model.local.LatestBasketInteraction
import com.app.tgtg.model.local.LatestInteractionOrigin
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The parcel basket screen's view model prices the basket that the user filled. */
@RunWith(RobolectricTestRunner::class)
class BasketViewModelTest {
    private val application = ApplicationProvider.getApplicationContext<App>()
    private val app = application.component

    init {
        // The stub backend must run before basketViewModel logs a user in against it.
        StubBackend.start()
    }

    private fun basketViewModel(vararg items: Pair<String, Int>): BasketViewModel {
        // The nanoTime suffix gives each call a new user, so no basket stored by another test
        // shares the key.
        val tokens = StubBackend.logIn("basket-${System.nanoTime()}@example.com")
        (app.tokenManagerProvider.get() as TokenManager).saveTokens(tokens.getString("access_token"), tokens.getString("refresh_token"), 3600)
        // The key is read only after the tokens are saved, so the basket below belongs to the
        // logged-in user.
        val userKey = (app.userRepositoryProvider.get() as UserRepository).getUserKey()
        val basket = BasketManager(basketKey = userKey, countryId = "GB")
        for ((itemId, quantity) in items) {
            basket.setQuantity(itemId, quantity, LatestBasketInteraction.ADD, LatestInteractionOrigin.SCREEN_ITEM)
        }
        val module = ActivityModule(app, SingletonProviders(app), SavedStateHandle())
        return module.hiltViewModelMap[BasketViewModel::class.java]!!.get() as BasketViewModel
    }

    private fun idleUntil(done: () -> Boolean) {
        // Waits at most 10 s; on timeout the loop just ends, and the assertions that follow report
        // the failure.
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            // Runs the tasks posted to the main looper; the sleep gives work on other threads time
            // to post more.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun theStoredBasketIsPricedAndCanCheckOutAboveTheMinimum() {
        val viewModel = basketViewModel("2001" to 3)
        viewModel.loadBasket(true)
        idleUntil { viewModel.basketState.value != null }

        val basket = viewModel.basketState.value!!
        // Three of item 2001 at 599 minor units each: 1797.
        assertEquals(3 * 599L, basket.basketSubtotalPrice!!.minorUnits)
        assertEquals(true, basket.canCheckout)
        assertEquals(false, viewModel.loadingState.value)
    }

    @Test
    fun aSoldOutItemInTheBasketWarnsOfMissingProducts() {
        // One available item and item 2003, whose missing stock is what should raise the warning.
        val viewModel = basketViewModel("2001" to 1, "2003" to 1)
        viewModel.refreshBasket()
        idleUntil { viewModel.warningState.value != null }

        assertEquals(BasketWarning.MISSING_PRODUCTS, viewModel.warningState.value)
    }
}
