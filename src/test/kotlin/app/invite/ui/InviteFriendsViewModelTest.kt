package app.invite.ui

import android.os.Looper
import android.provider.Settings
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.coroutine.lambda.TokenManager
import app.di.ActivityModule
import app.di.SingletonProviders
import app.network.StubBackend
import com.app.tgtg.App
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 53: the invite friends screen loads the user's referral code and hands its invite link to the share. */
@RunWith(RobolectricTestRunner::class)
class InviteFriendsViewModelTest {
    private val app = ApplicationProvider.getApplicationContext<App>().component

    init {
        StubBackend.start()
    }

    @Test
    fun theUsersReferralCodeLoadsAndItsLinkIsShared() {
        val tokens = StubBackend.logIn("invite-${System.nanoTime()}@example.com")
        // A device has an Android id, which the view model takes; Robolectric's settings start without one.
        Settings.Secure.putString(app.appContextHolder.context.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        (app.tokenManagerProvider.get() as TokenManager).saveTokens(tokens.getString("access_token"), tokens.getString("refresh_token"), 3600)
        val viewModel = ActivityModule(app, SingletonProviders(app), SavedStateHandle())
            .hiltViewModelMap[InviteFriendsViewModel::class.java]!!.get() as InviteFriendsViewModel

        viewModel.fetchReferral()
        val deadline = System.currentTimeMillis() + 10_000
        while (!viewModel.successFlow.value && viewModel.errorFlow.value == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        val code = viewModel.referralResponse!!.referralCode!!
        assertTrue(code.isNotEmpty())
        var shared: String? = null
        viewModel.shareInviteLink(ApplicationProvider.getApplicationContext()) { shared = it }
        assertTrue(shared!!.endsWith("invite/$code"))
        assertEquals(false, viewModel.loadingFlow.value)
    }
}
