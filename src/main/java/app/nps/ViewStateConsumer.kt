/*
 * Maps a target view state to the NpsViewHolder method that shows it. animateTransition attaches
 * this as the incoming container's animation listener, so the state is applied through that
 * animation.
 */
package app.nps

import nps.NpsViewState as ViewState
import android.animation.Animator
import androidx.core.util.Consumer

class ViewStateConsumer(
    private val viewState: ViewState,
    private val holder: NpsViewHolder,
    private val item: NpsItem,
    private val position: Int
) : Consumer<Animator> {

    override fun accept(animator: Animator) {
        when (viewState) {
            ViewState.ViewStateRating -> holder.showRatingState(item)
            ViewState.ViewStateFeedback -> holder.showFeedbackState(item)
            ViewState.ViewStateThankYou -> holder.showThankYouState(item, position)
        }
    }
}
