package com.app.tgtg.feature.survey.rewards

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import app.reward.survey.NotRedeemedSurveyViewModel
import app.reward.survey.RedeemedSurveyViewModel
import app.reward.survey.SurveyScreens

/** The rewards survey: the rating page after a redeemed discount, else the reasons page. */
@Composable
fun RewardsSurveyScreen(isRedeemed: Boolean, navigateUp: () -> Unit) {
    if (isRedeemed) {
        SurveyScreens.DiscountSurveyPage(hiltViewModel<RedeemedSurveyViewModel>(), navigateUp)
    } else {
        SurveyScreens.RewardSurveyPage(hiltViewModel<NotRedeemedSurveyViewModel>(), navigateUp)
    }
}
