package app.ui.compose

import android.view.View
import android.view.ViewPropertyAnimator
import androidx.constraintlayout.widget.ConstraintLayout

/** Even steps fade the layout out after a delay, the following odd step hides it. */
class ViewFadeOutRunnable(val layout: ConstraintLayout, val step: Int) : Runnable {

    override fun run() {
        val animation: ViewPropertyAnimator
        when (step) {
            0 -> {
                animation = layout.animate()
                animation.setDuration(400)
                animation.alpha(0f)
                animation.translationY(-40f)
                // The layout stays fully visible for 3000 ms, then fades over 400 ms, so it is
                // hidden after 3400 ms.
                animation.startDelay = 3000
                // The next odd step sets GONE after the fade, so the invisible layout also gives
                // up its space. The end action is set before start(), which hands it to this
                // animation.
                animation.withEndAction(ViewFadeOutRunnable(layout, step + 1))
                animation.start()
            }

            1 -> layout.visibility = View.GONE
            2 -> {
                animation = layout.animate()
                // This step fades over 600 ms instead of 400, so it is hidden after 3600 ms.
                animation.setDuration(600)
                animation.alpha(0f)
                animation.translationY(-40f)
                animation.startDelay = 3000

                animation.withEndAction(ViewFadeOutRunnable(layout, step + 1))
                animation.start()
            }

            3 -> layout.visibility = View.GONE
            4 -> {
                animation = layout.animate()
                animation.setDuration(400)
                animation.alpha(0f)
                animation.translationY(-40f)
                animation.startDelay = 3000
                animation.withEndAction(ViewFadeOutRunnable(layout, step + 1))
                animation.start()
            }

            else -> layout.visibility = View.GONE
        }

    }
}
