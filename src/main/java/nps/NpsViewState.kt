package nps

/** The step that an order's NPS card shows: the rating, the feedback form, then the thanks. */
enum class NpsViewState {
    ViewStateRating,
    ViewStateFeedback,
    ViewStateThankYou;

    /** The step's name in the NPS tracking events. */
    fun npsValue(): String = when (this) {
        ViewStateRating -> "Rating"
        ViewStateFeedback -> "Feedback"
        ViewStateThankYou -> "Thank_You"
    }
}
