package app.reward.survey

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The survey after a redeemed discount: a rating of one to five (0 is not yet rated) and optional
 * free text. What the user submitted, or that the survey was dismissed, is kept in result.
 */
class RedeemedSurveyViewModel(savedStateHandle: SavedStateHandle) : ViewModel() {

    val rewardSurveyInfo: RewardSurveyInfo? = RewardSurveyInfo.from(savedStateHandle)

    val ratingFlow = MutableStateFlow(0)
    val feedbackFlow = MutableStateFlow("")

    /** The submitted rating and text; a rating of 0 when dismissed, null while open. */
    val result = MutableStateFlow<Pair<Int, String>?>(null)

    fun updateFeedback(feedbackText: String) {
        feedbackFlow.value = feedbackText
    }

    fun submitSurvey() {
        result.value = ratingFlow.value to feedbackFlow.value
    }

    fun dismissSurvey() {
        result.value = 0 to ""
    }
}
