package nps

/** The step that an order's NPS card shows: the rating, the feedback form, then the thanks. */
enum class NpsViewState {
    ViewStateRating,
    ViewStateFeedback,
    ViewStateThankYou,
}
