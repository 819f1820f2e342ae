/*
 * Builds the special rewards screens: two top bars that share one private toolbar layout, the list
 * of rewards still to use, and the list of used rewards. Both lists go through RewardList, which
 * differs between them only by the kind number it passes to RewardItemsAdapter (0 or 1). A tap on
 * any row reaches the caller's onRewardSelected. The list of rewards to use adds an empty message
 * and, when asked, a button that leads to the used rewards.
 */
package rewards

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.app.tgtg.R
import com.app.tgtg.model.remote.specialrewards.SpecialReward
import theme.AppColors
import theme.AppTypography

/** The rewards page's top bar: back and the title. */
@Composable
fun ToolbarHeaderComposable(onBackPressed: () -> Unit) = RewardsToolbar(R.string.special_rewards_title, onBackPressed)

/** The used rewards page's top bar: back and the title. */
@Composable
fun RewardsListToolbarComposable(onBackPressed: () -> Unit) = RewardsToolbar(R.string.special_rewards_used_title, onBackPressed)

@Composable
private fun RewardsToolbar(title: Int, onBackPressed: () -> Unit) {
    // Makes a fixed 56 dp bar with its children centred vertically: the back button, then the
    // title read from the given string resource id.
    Row(modifier = Modifier.fillMaxWidth().height(56.dp), verticalAlignment = Alignment.CenterVertically) {
        IconButton(onClick = onBackPressed) {
            // The description comes from the action_back string, so accessibility services can
            // announce the icon.
            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.action_back), tint = AppColors.primaryText)
        }
        Text(text = stringResource(title), style = AppTypography.Title, color = AppColors.primaryText)
    }
}

/** The rewards to use, each opening on a tap, and a way to the used ones where there are some. */
@Composable
fun DiscoverCardContent(
    rewards: List<SpecialReward>,
    onUsedRewardsClicked: () -> Unit,
    onRewardSelected: (SpecialReward) -> Unit,
    showUsedRewards: Boolean,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier.fillMaxSize()) {
        // With no rewards, the message appears above the list, and the list below it still
        // composes, with zero rows.
        if (rewards.isEmpty()) {
            Text(
                text = stringResource(R.string.special_rewards_empty),
                modifier = Modifier.padding(16.dp),
                style = AppTypography.body,
                color = AppColors.secondaryText,
            )
        }
        // weight(1f) gives the list the column's leftover height, so the used rewards button after
        // it keeps its place at the bottom. Kind 0 selects the rows for rewards still to use.
        RewardList(rewards, onRewardSelected, Modifier.weight(1f), 0)
        // Only the flag decides whether the button shows; it can show even when rewards is empty.
        if (showUsedRewards) {
            TextButton(onClick = onUsedRewardsClicked, modifier = Modifier.padding(8.dp)) {
                Text(stringResource(R.string.special_rewards_show_used), color = AppColors.primary)
            }
        }
    }
}

/** The used and expired rewards. */
@Composable
fun UsedRewardsContent(rewards: List<SpecialReward>, onRewardSelected: (SpecialReward) -> Unit, modifier: Modifier = Modifier) =
    RewardList(rewards, onRewardSelected, modifier.fillMaxSize(), 1)

/** Kind 0 lists the rewards to use, kind 1 the used ones: [RewardItemsAdapter] builds each row. */
@Suppress("UNCHECKED_CAST")
@Composable
private fun RewardList(rewards: List<SpecialReward>, onRewardSelected: (SpecialReward) -> Unit, modifier: Modifier, kind: Int) {
    LazyColumn(modifier = modifier) {
        // items composes the adapter once per index, from 0 until rewards.size. The casts let the
        // adapter take an untyped callback and serve as the row content lambda.
        items(rewards.size, itemContent = RewardItemsAdapter(rewards, onRewardSelected as Function1<Any?, Any?>, kind)
            as @Composable LazyItemScope.(Int) -> Unit)
    }
}
