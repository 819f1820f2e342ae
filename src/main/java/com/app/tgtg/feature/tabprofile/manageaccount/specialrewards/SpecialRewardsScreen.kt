/*
 * Shows the special rewards screen from the view model's state. It collects the rewards response,
 * the selected tab and the selected reward as Compose state, and finishes the hosting activity
 * whenever the view model's close flow emits. The rewards are split by status, and each tab shows
 * one sheet. Selecting a reward opens a details dialog, and only a claimed reward offers redeem.
 */
package com.app.tgtg.feature.tabprofile.manageaccount.specialrewards

import android.app.Activity
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.app.tgtg.R
import rewards.RewardSheets
import specialrewards.RewardStatus
import specialrewards.SpecialRewardsViewModel
import theme.AppColors
import theme.AppTypography

/**
 * The special rewards screen: the rewards to use (reserved and claimed) or, on the second tab, the
 * used and expired ones; a tapped reward opens with its details, and a claimed one can be redeemed.
 */
@Composable
fun Screen(viewModel: SpecialRewardsViewModel, onTabSelected: (Int) -> Unit, onBackPressed: () -> Unit) {
    val response by viewModel.rewardsResponse.collectAsState()
    val tab by viewModel.selectedTab.collectAsState()
    val selected by viewModel.selectedRewardFlow.collectAsState()
    val activity = LocalContext.current as Activity
    // Keyed on viewModel, so the collection starts once and restarts only for a different view
    // model instance.
    LaunchedEffect(viewModel) { viewModel.close.collect { activity.finish() } }

    val rewards = response?.specialRewards.orEmpty()
    // Reserved and claimed rewards go to the first tab, and redeemed and expired ones to the
    // second. A status that is none of these four fits neither list, and a string that is no
    // RewardStatus name makes valueOf throw.
    val toUse = rewards.filter { RewardStatus.valueOf(it.status) == RewardStatus.RESERVED || RewardStatus.valueOf(it.status) == RewardStatus.CLAIMED }
    val used = rewards.filter { RewardStatus.valueOf(it.status) == RewardStatus.REDEEMED || RewardStatus.valueOf(it.status) == RewardStatus.EXPIRED }
    if (tab == 0) {
        // The entry to the used tab is offered only when at least one reward is used or expired.
        RewardSheets.showRewardsSheet(toUse, used.isNotEmpty(), onBackPressed, viewModel::selectReward) { onTabSelected(1) }
    } else {
        RewardSheets.showUsedRewardsSheet(used, onBackPressed, viewModel::selectReward)
    }

    selected?.let { reward ->
        val redeemable = RewardStatus.valueOf(reward.status) == RewardStatus.CLAIMED
        // The body lists the non-null store name, address and property lines, one per line. For
        // example, a null address leaves three lines.
        AlertDialog(
            onDismissRequest = { viewModel.selectedReward = null },
            title = { Text(reward.rewardName.orEmpty(), style = AppTypography.Title) },
            text = {
                Text(
                    listOfNotNull(reward.storeName, reward.storeAddress, reward.rewardPropertiesFirstLine, reward.rewardPropertiesSecondLine)
                        .joinToString("\n"),
                    style = AppTypography.body,
                )
            },
            confirmButton = {
                if (redeemable) {
                    // Redeem shows only for CLAIMED rewards, so a reserved reward's dialog offers
                    // just close.
                    TextButton(onClick = viewModel::redeemSelectedReward) { Text(stringResource(R.string.special_rewards_redeem), color = AppColors.primary) }
                }
            },
            dismissButton = {
                TextButton(onClick = { viewModel.selectedReward = null }) { Text(stringResource(R.string.special_rewards_close), color = AppColors.secondaryText) }
            },
        )
    }
}
