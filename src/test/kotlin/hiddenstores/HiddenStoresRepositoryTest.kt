/*
 * Checks, against the stub backend, how a hidden store's unlock code behaves. The first use of a
 * code answers OK, a second use answers ALREADY_UNLOCKED and an unknown code answers CODE_INVALID.
 * Once the store is removed, the same code answers OK again. The test seeds a code for store 4711
 * and saves a fresh user's tokens in TokenManager before any API call, then calls the API directly
 * with no screen involved.
 */
package hiddenstores

import androidx.test.core.app.ApplicationProvider
import app.coroutine.lambda.TokenManager
import app.hiddenstores.RemoveHiddenStoreUseCase
import app.network.StubBackend
import com.app.tgtg.App
import com.app.tgtg.feature.tabprofile.manageaccount.hiddenstores.network.model.HiddenStoreUnlockState
import com.app.tgtg.feature.tabprofile.manageaccount.hiddenstores.network.model.request.RemoveHiddenStoreRequest
import com.app.tgtg.feature.tabprofile.manageaccount.hiddenstores.network.model.request.UnlockHiddenStoreRequest
import com.app.tgtg.model.remote.StoreId
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A code unlocks its hidden store once; a removed store can be unlocked again. */
@RunWith(RobolectricTestRunner::class)
class HiddenStoresRepositoryTest {
    private val app = ApplicationProvider.getApplicationContext<App>().component

    @Test
    fun aCodeUnlocksItsStoreOnceAndARemovedStoreAgain() {
        StubBackend.start()
        // The nanoTime suffix makes the code and the email new on each run, so state the stub
        // backend kept from an earlier test can't turn the first unlock into ALREADY_UNLOCKED.
        val code = "code-${System.nanoTime()}"
        StubBackend.post("stub/hiddenStores", JSONObject().put("unlock_code", code).put("store_id", "4711"))
        val tokens = StubBackend.logIn("hidden-stores-${System.nanoTime()}@example.com")
        (app.tokenManagerProvider.get() as TokenManager)
            .saveTokens(tokens.getString("access_token"), tokens.getString("refresh_token"), 3600)
        val api = RemoveHiddenStoreUseCase(app.hiddenStoresRepositoryProvider.get() as HiddenStoresRepository).repository.api
        // Each call blocks on the suspending unlock and maps the answer's state string to the
        // enum, so the asserts compare enum values.
        val unlock = { unlockCode: String ->
            HiddenStoreUnlockState.fromString(runBlocking { api.unlockHiddenStore(UnlockHiddenStoreRequest(unlockCode)) }.state)
        }

        assertEquals(HiddenStoreUnlockState.OK, unlock(code))
        assertEquals(HiddenStoreUnlockState.ALREADY_UNLOCKED, unlock(code))
        assertEquals(HiddenStoreUnlockState.CODE_INVALID, unlock("not-$code"))
        // Removing store 4711 resets its unlock, so the code already used twice above answers OK
        // once more.
        runBlocking { api.removeHiddenStore(RemoveHiddenStoreRequest(StoreId("4711"))) }
        assertEquals(HiddenStoreUnlockState.OK, unlock(code))
    }
}
