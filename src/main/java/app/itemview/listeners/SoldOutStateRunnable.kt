/*
 * Animates the sold-out container height in two steps. Mode 0 finds the activity for the view's
 * context and posts a mode 1 copy of this runnable to its UI thread. Mode 1 animates from the
 * current height to that height minus or plus 62dp. Height updates go to AnimatorUpdateHandler,
 * and start events go to SoldOutAnimatorListener.
 */
package app.itemview.listeners

import android.animation.ValueAnimator
import app.view.AnimatorUpdateHandler
import com.app.tgtg.feature.itemview.legacy.modules.SoldOutStateModuleView
import com.app.tgtg.feature.itemview.legacy.modules.SoldOutStateModuleView.Companion.DEFAULT_VALUE
import contexts.ContextUtils
import app.util.DimensionUtils

class SoldOutStateRunnable(
    private val view: SoldOutStateModuleView,
    private val expanded: Boolean,
    private val mode: Int,
) : Runnable {
    override fun run() {
        if (mode == 0) {
            val defaultValue = DEFAULT_VALUE
            // Re-runs the animation step on the UI thread of the hosting activity
            val activity = ContextUtils.findActivity(view.context)
            // If no activity is found, the call is skipped and nothing animates.
            activity?.runOnUiThread(SoldOutStateRunnable(view, expanded, 1))
        } else {
            // Shrinks or grows the sold-out container by 62dp
            view.binding.clSoldOutFavView.requestLayout()
            // For example, if dpToPx(62) returns 186, a 400px container collapses to 214px or
            // grows to 586px.
            val animator = ValueAnimator.ofInt(
                view.binding.soldOutContainer.height,
                if (expanded) {
                    view.binding.soldOutContainer.height - DimensionUtils.dpToPx(62)
                } else {
                    view.binding.soldOutContainer.height + DimensionUtils.dpToPx(62)
                },
            )
            animator.addUpdateListener(AnimatorUpdateHandler(view, 3))
            animator.addListener(SoldOutAnimatorListener(expanded, view))
            // Collapsing waits 250 ms and expanding waits 100 ms, and both then run for 250 ms.
            animator.startDelay = if (expanded) 250L else 100L
            animator.duration = 250L
            animator.start()
        }
    }
}
