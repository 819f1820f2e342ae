/*
 * Applies an animator's current value to a view's horizontal and vertical scale together, so the
 * view grows or shrinks evenly on each frame.
 */
package app.ui.widgets

import android.animation.ValueAnimator
import android.view.View

class ScaleAnimationListener(private val mode: Int, private val view: View) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (mode) {
            0 -> {
                // The cast requires an animator that produces Float values, such as one built with
                // ofFloat; any other value type throws ClassCastException.
                view.scaleX = animation.animatedValue as Float
                view.scaleY = animation.animatedValue as Float
            }
            else -> {
                view.scaleX = animation.animatedValue as Float
                view.scaleY = animation.animatedValue as Float
            }
        }
    }
}
