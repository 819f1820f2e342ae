/*
 * A Robolectric test signs a fresh user in to the stub backend, saves that user's tokens in the
 * app's token manager and adds an active voucher to the account, all before the vouchers view
 * model is built through the activity module. It then runs the main looper until the model lists a
 * voucher, and checks that voucher and that loading has ended.
 */
package vouchers

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.coroutine.lambda.TokenManager
import app.di.ActivityModule
import app.di.SingletonProviders
import app.network.StubBackend
import com.app.tgtg.App
import com.app.tgtg.model.remote.voucher.CountryBasedVoucher
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The vouchers screen opens on the user's active vouchers. */
@RunWith(RobolectricTestRunner::class)
class VoucherViewModelTest {
    private val application = ApplicationProvider.getApplicationContext<App>()
    private val app = application.component

    init {
        StubBackend.start()
    }

    @Test
    fun theVouchersScreenShowsTheActiveVouchersAdded() {
        // A nanoTime-stamped email gives each run its own user, so the account holds only this
        // voucher and single() below can hold.
        val tokens = StubBackend.logIn("vouchers-${System.nanoTime()}@example.com")
        val accessToken = tokens.getString("access_token")
        (app.tokenManagerProvider.get() as TokenManager).saveTokens(accessToken, tokens.getString("refresh_token"), 3600)
        val code = "FREEBAG-${System.nanoTime()}"
        // The stub must know the code before the add call can redeem it; its type COUNTRY_BASED is
        // what the cast to CountryBasedVoucher expects.
        StubBackend.post("stub/voucherCodes", JSONObject().put("code", code).put("voucher",
            JSONObject().put("type", "COUNTRY_BASED").put("id", code).put("name", "A free bag").put("state", "ACTIVE")))
        StubBackend.post("api/voucher/v4/add", JSONObject().put("activation_code", code).put("device_id", "d1"), accessToken)

        val module = ActivityModule(app, SingletonProviders(app), SavedStateHandle())
        val viewModel = module.hiltViewModelMap[VoucherViewModel::class.java]!!.get() as VoucherViewModel
        val deadline = System.currentTimeMillis() + 10_000
        // Idling runs the work posted to the main looper and the sleep gives background work time;
        // past the ten-second deadline the loop ends and single() fails on the empty list.
        while (viewModel.vouchers.value.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        val voucher = viewModel.vouchers.value.single() as CountryBasedVoucher
        assertEquals(code, voucher.id)
        assertEquals("A free bag", voucher.name)
        assertEquals(false, viewModel.loading.value)
    }
}
