/*
 * Drives one NPS card through its rating, feedback and thank-you views. The show*State methods set
 * the item's view state and switch container visibility at once. animateTransition instead slides
 * one container out and another in, and ViewStateConsumer then calls the matching show*State from
 * the incoming slide's listener. The clickable flag and ratingViews are shared with
 * RatingClickListener and NpsClickListener, which call into this holder.
 */
package app.nps

import nps.NpsViewState as ViewState
import android.animation.Animator
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.util.Consumer
import androidx.recyclerview.widget.RecyclerView
import app.animation.AnimationListenerAdapter
import app.ui.binding.NpsBinding
import com.app.tgtg.customview.npsratingview.NpsRatingView

class NpsViewHolder(
    val binding: app.ui.binding.NpsBinding,
    itemList: ArrayList<*>
) : RecyclerView.ViewHolder(binding.root) {

    var ratingView: NpsRatingView? = null
    /**
     * RatingClickListener indexes this array by rating value, so index i must hold the view for
     * rating i.
     */
    var ratingViews: Array<TextView> = emptyArray()
    /**
     * Set to false when a rating is picked and back to true by the feedback view's back button, so
     * taps in between are ignored.
     */
    var clickable = true

    companion object {
        // colour resources for the selected and unselected rating
        fun styleRatingView(view: TextView, selected: Boolean) {
            // The view's background must be a GradientDrawable or the cast throws; the text colour
            // and the fill colour switch together.
            val resources = view.resources
            view.setTextColor(
                ResourcesCompat.getColor(
                    resources,
                    if (selected) 2131100670 else 2131100677,
                    null
                )
            )
            (view.background as GradientDrawable).setColor(
                ResourcesCompat.getColor(
                    resources,
                    if (selected) 2131100704 else 2131100688,
                    null
                )
            )
        }
    }

    fun showRatingState(item: NpsItem) {
        item.viewState = ViewState.ViewStateRating
        binding.ratingLayout.root.visibility = View.VISIBLE
        (binding.feedbackLayout.root as ConstraintLayout).visibility = View.GONE
        binding.thankYouLayout.root.visibility = View.GONE
        // INVISIBLE rather than GONE keeps the submit button's space in the layout.
        binding.submitButton.visibility = View.INVISIBLE
    }

    fun showFeedbackState(item: NpsItem) {
        item.viewState = ViewState.ViewStateFeedback
        binding.ratingLayout.root.visibility = View.GONE
        (binding.feedbackLayout.root as ConstraintLayout).visibility = View.VISIBLE
        binding.thankYouLayout.root.visibility = View.GONE
        binding.submitButton.visibility = View.VISIBLE
        (binding.feedbackLayout.textView as EditText).setText(item.feedback.orEmpty())
    }

    fun showThankYouState(item: NpsItem, position: Int) {
        item.viewState = ViewState.ViewStateThankYou
        binding.ratingLayout.root.visibility = View.GONE
        (binding.feedbackLayout.root as ConstraintLayout).visibility = View.GONE
        binding.thankYouLayout.root.visibility = View.VISIBLE
        binding.submitButton.visibility = View.INVISIBLE
        // After 2000 ms on the main thread, the rating view is told this position is done.
        // ratingView is read when the delay ends, so if it is null by then the call is skipped.
        Handler(Looper.getMainLooper()).postDelayed({
            ratingView?.onItemCompleted(position)
        }, 2000)
    }

    fun hideKeyboard() {
        (binding.root.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(binding.root.windowToken, 0)
    }

    fun animateTransition(
        hideContainer: View,
        showContainer: View,
        item: NpsItem,
        isLeftToRight: Boolean,
        viewState: ViewState,
        position: Int
    ) {
        // Example: a container 1080 px wide gives translationX 1080 when moving left to right and
        // -1080 otherwise. The outgoing view moves by the negated value, and the incoming one
        // moves from that offset back to 0.
        var translationX: Float = binding.container.width.toFloat()
        if (!isLeftToRight) translationX = -translationX

        // When sliding in from the left, the incoming view is parked one width to the left before
        // either animation starts.
        if (!isLeftToRight) showContainer.translationX = translationX

        // The HideViewConsumer in this listener makes the outgoing view GONE and shifts it back by
        // translationX, returning it to its resting position for the next time it is shown.
        hideContainer.animate()
            .translationXBy(-translationX)
            .setDuration(300)
            .setInterpolator(AccelerateDecelerateInterpolator())
            .setListener(AnimationListenerAdapter(null, HideViewConsumer(hideContainer, translationX)))
            .start()

        if (isLeftToRight) showContainer.translationX = translationX

        // The incoming slide starts 100 ms after the outgoing one. Its listener makes the view
        // visible and, through ViewStateConsumer, applies the full target state.
        showContainer.animate()
            .translationXBy(-translationX)
            .setStartDelay(100)
            .setDuration(300)
            .setInterpolator(AccelerateDecelerateInterpolator())
            .setListener(
                AnimationListenerAdapter(
                    Consumer<Animator> { showContainer.visibility = View.VISIBLE },
                    ViewStateConsumer(viewState, this, item, position)
                )
            )
            .start()

        // The item's state and the rating view are updated straight away, before either animation
        // ends.
        item.viewState = viewState
        ratingView?.bind(item, position)
    }
}
