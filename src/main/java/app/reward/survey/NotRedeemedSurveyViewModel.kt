package app.reward.survey

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The survey on a reward that was not redeemed: up to two of seven reasons, the last with free
 * text. What the user submitted, or that the survey was dismissed, is kept in result.
 */
class NotRedeemedSurveyViewModel(savedStateHandle: SavedStateHandle) : ViewModel() {

    val answerCount = 7
    val rewardSurveyInfo: RewardSurveyInfo? = RewardSurveyInfo.from(savedStateHandle)

    /** One entry per reason; keep its size equal to answerCount. */
    val answersFlow = MutableStateFlow(List(answerCount) { false })
    val feedbackFlow = MutableStateFlow("")

    /** The submitted reasons' positions and free text; an empty list when dismissed, null while open. */
    val result = MutableStateFlow<Pair<List<Int>, String>?>(null)

    fun toggleAnswer(position: Int) {
        val answers = answersFlow.value
        // A third reason can't be picked: the screen disables the others once two are picked.
        if (!answers[position] && answers.count { it } > 1) return
        answersFlow.value = answers.toMutableList().also { it[position] = !it[position] }
    }

    fun updateFeedback(feedbackText: String) {
        feedbackFlow.value = feedbackText
    }

    fun submitSurvey() {
        val positions = answersFlow.value.indices.filter { answersFlow.value[it] }
        // The free text counts only while its reason, the last, is picked.
        result.value = positions to if (answersFlow.value[answerCount - 1]) feedbackFlow.value else ""
    }

    fun dismissSurvey() {
        result.value = emptyList<Int>() to ""
    }
}
