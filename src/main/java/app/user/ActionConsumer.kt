/*
 * Runs one of three callbacks chosen by kind. The target is cast to the type that callback needs,
 * and position is reused as a list index, a target peek height or a rating. A target of the wrong
 * type throws a ClassCastException only when accept runs.
 */
package app.user

import android.animation.Animator
import android.animation.ValueAnimator
import android.widget.LinearLayout
import androidx.core.util.Consumer
import app.locationpicker.SheetHost
import app.view.AnimatorUpdateHandler
import com.app.tgtg.customview.npsratingview.NpsRatingView
import com.app.tgtg.model.remote.Country

// kind 0: country picked in ChoiceAdapter, 1: animate the sheet to a new peek height, else: NPS rating chosen
class ActionConsumer(val target: Any, val position: Int, val kind: Int) : Consumer<Any> {
    override fun accept(value: Any) {
        when (kind) {
            0 -> {
                val adapter = target as ChoiceAdapter
                // Storing the picked country's iso in selected lets the refresh restyle that row,
                // and notifyDataSetChanged is called before selectionCallback receives the iso.
                val country = (adapter.items as ArrayList<*>)[position] as Country
                adapter.selected = country.iso
                adapter.notifyDataSetChanged()
                adapter.selectionCallback.invoke(adapter.selected as String)
            }
            1 -> {
                val host = target as SheetHost
                val behavior = host.sheetBehavior!!
                val start = behavior.peekHeight
                // Position here is the end peek height, reached in 200 ms; a null sheetBehavior
                // throws before any animation starts.
                val animator = ValueAnimator.ofInt(start, position)
                animator.addUpdateListener(AnimatorUpdateHandler(host, 5))
                animator.setDuration(200).start()
            }
            else -> {
                val view = target as NpsRatingView
                // The argument must be an Animator here, or this cast throws.
                value as Animator
                view.isAnimating = false
                view.parentRatingCallback.onRatingSelected(position)
                (view.binding.ratingContainer as LinearLayout).visibility = 8
            }
        }
    }
}
