package help

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.helpdesk.HelpDeskObject
import D5.HelpDeskConstants
import app.helpdesk.HelpDeskQuestion
import tracking.EventTrackingManager

/**
 * The help center's state: the help desk object that it shows (the "helpcenter" extra, or one that
 * the screen sets) and the single answer to redirect to (the "redirectToAnswer" extra). Both are
 * kept in the saved state, so they survive the process.
 */
class HelpViewModel(
    private val savedStateHandle: SavedStateHandle,
    val helpDeskConstants: HelpDeskConstants,
    val trackingManager: EventTrackingManager,
) : ViewModel() {

    /** The help center was opened for an order: the object that it shows carries one. */
    val isOrderMode: Boolean
        get() = helpDeskObject()?.order != null

    fun helpDeskObject(): HelpDeskObject? = savedStateHandle[KEY_HELP_DESK_OBJECT]

    fun setHelpDeskObject(helpDeskObject: HelpDeskObject) {
        savedStateHandle[KEY_HELP_DESK_OBJECT] = helpDeskObject
    }

    fun topicObject(): HelpDeskObject? = savedStateHandle[KEY_TOPIC_OBJECT]

    /** The help desk object whose questions the screens show. */
    fun currentHelpDeskObject(): HelpDeskObject? = helpDeskObject()

    /** The question whose answer the answer screen shows: the one chosen, or the first of the answer to redirect to. */
    var question: HelpDeskQuestion?
        get() = savedStateHandle[KEY_QUESTION] ?: topicObject()?.listOfQuestions?.firstOrNull()
        set(value) {
            savedStateHandle[KEY_QUESTION] = value
        }

    private companion object {
        const val KEY_HELP_DESK_OBJECT = "helpcenter"
        const val KEY_TOPIC_OBJECT = "redirectToAnswer"
        const val KEY_QUESTION = "question"
    }
}
