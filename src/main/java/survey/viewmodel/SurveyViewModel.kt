/*
 * Holds a six-answer survey's state: it logs a screen event once when created, keeps yes/no
 * answers and free text in flows, and flips answers by index.
 */
package survey.viewmodel

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import tracking.EventTrackingManager
import tracking.TrackingEvent

class SurveyViewModel(
    val eventTrackingManager: EventTrackingManager,
) : ViewModel() {

    val questionCount = 6
    private val _answers = MutableStateFlow(arrayListOf(false, false, false, false, false, false))
    val selectedAnswers = _answers.asStateFlow()

    private val _comment = MutableStateFlow("")
    val freeTextAnswer = _comment

    init {
        eventTrackingManager.track(TrackingEvent.SCREEN_BBM_SURVEY)
    }

    fun toggleAnswer(position: Int) {
        // Copying the list gives a new instance, so the flow emits; position outside 0..5 throws.
        _answers.value = ArrayList(_answers.value).also { it[position] = !it[position] }
    }

}
