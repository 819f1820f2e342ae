package rewards

import app.ui.wrappers.ScaffoldContent
import app.ui.wrappers.rememberTopBarScrollBehavior
import app.coroutines.DiscoverCardContent
import androidx.compose.foundation.layout.d_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.input.nestedscroll.nestedScroll
import com.app.tgtg.model.remote.specialrewards.SpecialReward

object RewardSheets {
	@Composable
	fun showRewardsSheet(
		rewards: List<SpecialReward>,
		showUsedRewards: Boolean,
		onBackPressed: () -> Unit,
		onRewardSelected: (SpecialReward) -> Unit,
		onUsedRewardsClicked: () -> Unit
	) {
		// The scroll behaviour's nested scroll connection is set on the scaffold modifier, so
		// scrolling in the content is reported to it.
		val scrollBehavior = rememberTopBarScrollBehavior()
		ScaffoldContent(
			topBar = { ToolbarHeaderComposable { onBackPressed() } },
			modifier = d_2.c.nestedScroll(scrollBehavior.nestedScrollConnection, null)
		) {
			DiscoverCardContent(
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
		// Same layout as the rewards sheet, with the list toolbar and the used-rewards content.
		val scrollBehavior = rememberTopBarScrollBehavior()
		ScaffoldContent(
			topBar = { RewardsListToolbarComposable { onBackPressed() } },
			modifier = d_2.c.nestedScroll(scrollBehavior.nestedScrollConnection, null)
		) {
			UsedRewardsContent(
				rewards = rewards,
				onRewardSelected = onRewardSelected
			)
		}
	}
}
