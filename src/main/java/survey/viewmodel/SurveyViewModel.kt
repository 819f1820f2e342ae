package survey.viewmodel

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import tracking.EventTrackingManager
import tracking.TrackingEvent

class SurveyViewModel(
    private val eventTrackingManager: EventTrackingManager,
) : ViewModel() {

    val questionCount = 6
    /**
     * Holds one entry per question; keep its size equal to questionCount.
     */
    private val _answers = MutableStateFlow(arrayListOf(false, false, false, false, false, false))
    val answers = _answers.asStateFlow()

    private val _comment = MutableStateFlow("")
    val comment = _comment

    init {
        // Fires once per ViewModel instance.
        eventTrackingManager.track(TrackingEvent.SCREEN_BBM_SURVEY)
    }

}
