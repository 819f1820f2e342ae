/*
 * Handles the two buttons of an NPS card's feedback view: going back to the rating view, or
 * submitting the typed feedback. Both paths hide the keyboard and call
 * NpsViewHolder.animateTransition. That call slides the feedback container out and the target
 * container in, then applies the target state. The path is fixed at construction by the public
 * constructor that was used.
 */
package app.nps

import nps.NpsViewState as ViewState
import android.view.View
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * The two public constructors take the same arguments in a different order, and that order alone
 * selects the mode; any mode other than 0 submits.
 */
class NpsClickListener private constructor(
    private val mode: Int,
    private val item: NpsItem,
    private val holder: NpsViewHolder,
    private val position: Int
) : View.OnClickListener {

    // mode=1: stores the feedback and moves on to the thank-you view
    constructor(item: NpsItem, holder: NpsViewHolder, position: Int) : this(
        mode = 1, item = item, holder = holder, position = position
    )

    // mode=0: goes back from the feedback view to the rating view
    constructor(holder: NpsViewHolder, item: NpsItem, position: Int) : this(
        mode = 0, item = item, holder = holder, position = position
    )

    override fun onClick(v: View) {
        when (mode) {
            0 -> { // back to rating
                // Re-enables rating taps, which RatingClickListener switched off when a rating was
                // picked.
                holder.clickable = true
                val binding = holder.binding
                holder.ratingView?.apply {
                    bind(item, position)
                }
                holder.hideKeyboard()
                val hideContainer = binding.feedbackLayout.root as ConstraintLayout
                val showContainer = binding.ratingLayout.root
                // isLeftToRight is false here, so the feedback view slides right and the rating
                // view enters from the left.
                holder.animateTransition(
                    hideContainer,
                    showContainer,
                    item,
                    false,
                    ViewState.ViewStateRating,
                    position
                )
            }
            else -> { // submit feedback
                // The typed text is stored on the item before the transition, so showFeedbackState
                // can refill the field from it later.
                val feedback = (holder.binding.feedbackLayout.textView as EditText).text.toString()
                item.feedback = feedback
                holder.hideKeyboard()

                val hideContainer = holder.binding.feedbackLayout.root as ConstraintLayout
                val showContainer = holder.binding.thankYouLayout.root
                holder.animateTransition(
                    hideContainer,
                    showContainer,
                    item,
                    true,
                    ViewState.ViewStateThankYou,
                    position
                )
            }
        }
    }
}
