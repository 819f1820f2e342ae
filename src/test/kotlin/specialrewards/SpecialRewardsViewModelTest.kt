/*
 * Checks the order in which back is handled by the special rewards view model. With a reward open
 * on tab 1, the first back clears the reward and the second returns to tab 0. The third back emits
 * on the close flow. The view model is built directly from the component's ApiService and
 * EventTrackingManager.
 */
package specialrewards

import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.network.ApiService
import com.app.tgtg.App
import com.app.tgtg.model.remote.specialrewards.SpecialReward
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import tracking.EventTrackingManager

/** Back on the special rewards screen closes the opened reward, then the used rewards' tab, then the screen. */
@RunWith(RobolectricTestRunner::class)
class SpecialRewardsViewModelTest {
    private val app = ApplicationProvider.getApplicationContext<App>().component

    @Test
    fun backClosesTheRewardThenTheTabThenTheScreen() = runBlocking {
        val viewModel = SpecialRewardsViewModel(
            app.apiServiceProvider.get() as ApiService, app.eventTrackingManagerProvider.get() as EventTrackingManager, SavedStateHandle(),
        )
        viewModel.onTabSelected(1)
        // Tab 1 holds the used rewards, so a REDEEMED reward is opened there.
        viewModel.selectReward(SpecialReward(rewardId = "r1", status = RewardStatus.REDEEMED.name))

        viewModel.handleBackPressed()
        assertNull(viewModel.selectedReward)
        // Closing the reward leaves the selected tab unchanged.
        assertEquals(1, viewModel.selectedTab.value)

        viewModel.handleBackPressed()
        assertEquals(0, viewModel.selectedTab.value)

        // Starting UNDISPATCHED puts the collector on close before the third back emits, since a
        // collector started afterwards would miss the event on a flow that doesn't replay.
        // withTimeoutOrNull turns a missing emission into null after one second, which
        // assertNotNull then reports.
        val closed = async(start = CoroutineStart.UNDISPATCHED) { withTimeoutOrNull(1000) { viewModel.close.first() } }
        viewModel.handleBackPressed()
        assertNotNull(closed.await())
    }
}
