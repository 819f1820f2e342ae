package com.app.tgtg.feature.survey.rewards

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.LocalContext
import app.survey.ui.ComposeContentLambda

/**
 * The rewards survey's content, which is the first commit's ComposeContentLambda 7: the rating page after a redeemed
 * discount, else the reasons page, each closing the activity (its navigateUp).
 */
@Composable
fun RewardsSurveyScreen(isRedeemed: Boolean, navigateUp: () -> Unit) {
    ComposeContentLambda(LocalContext.current as RewardsSurveyActivity, isRedeemed, 7).invoke(currentComposer, 1)
}
