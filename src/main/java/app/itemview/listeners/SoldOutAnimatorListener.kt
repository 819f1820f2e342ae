/*
 * Listens to the sold-out height animation. Only the start event does anything: it shows the
 * favorite view when the container is growing.
 */
package app.itemview.listeners

import android.animation.Animator
import android.view.View
import com.app.tgtg.feature.itemview.legacy.modules.SoldOutStateModuleView

class SoldOutAnimatorListener(private val expanded: Boolean, private val view: SoldOutStateModuleView) :
    Animator.AnimatorListener {
    override fun onAnimationEnd(animation: Animator) {
        // no-op after animation completes
    }

    override fun onAnimationCancel(animation: Animator) {
        // no-op on cancel
    }

    override fun onAnimationRepeat(animation: Animator) {
        // no-op on repeat
    }

    override fun onAnimationStart(animation: Animator) {
        // A false expanded value means the container grows, so the favorite view is made visible
        // as soon as the animation begins.
        if (!expanded) {
            view.binding.clSoldOutFavView.visibility = View.VISIBLE
        }
    }
}
