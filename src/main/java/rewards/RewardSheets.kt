/*
 * Provides two composable reward screens built on the same layout. Each is a Scaffold whose
 * toolbar calls onBackPressed. Its body is wired into nested scrolling from a pinned top-bar
 * scroll behaviour and padded by the scaffold's inner padding. One shows the reward list with
 * access to used rewards, the other the used rewards alone. All callbacks pass straight through,
 * and the object holds no state.
 */
package rewards

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import com.app.tgtg.model.remote.specialrewards.SpecialReward

@OptIn(ExperimentalMaterial3Api::class)
object RewardSheets {
	@Composable
	fun showRewardsSheet(
		rewards: List<SpecialReward>,
		showUsedRewards: Boolean,
		onBackPressed: () -> Unit,
		onRewardSelected: (SpecialReward) -> Unit,
		onUsedRewardsClicked: () -> Unit
	) {
		// The pinned behaviour keeps the top bar in place. Its connection is attached to the
		// Scaffold so content scrolling is reported to it.
		val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior()
		Scaffold(
			topBar = { ToolbarHeaderComposable { onBackPressed() } },
			modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection)
		) { padding ->
			DiscoverCardContent(
				modifier = Modifier.padding(padding),
				rewards = rewards,
				onUsedRewardsClicked = { onUsedRewardsClicked() },
				onRewardSelected = onRewardSelected,
				showUsedRewards = showUsedRewards
			)
		}
	}
	
	@Composable
	fun showUsedRewardsSheet(
		rewards: List<SpecialReward>,
		onBackPressed: () -> Unit,
		onRewardSelected: (SpecialReward) -> Unit
	) {
		// This uses the same pinned scroll wiring as showRewardsSheet, with a different toolbar
		// and content.
		val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior()
		Scaffold(
			topBar = { RewardsListToolbarComposable { onBackPressed() } },
			modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection)
		) { padding ->
			UsedRewardsContent(
				modifier = Modifier.padding(padding),
				rewards = rewards,
				onRewardSelected = onRewardSelected
			)
		}
	}
}
