package app.nps

import android.animation.Animator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.core.util.Consumer

class HideViewConsumer(
    private val view: View,
    private val translationX: Float
) : Consumer<Animator> {

    /**
     * This runs at the end of the slide. It hides the view, then shifts it back by translationX
     * with zero duration, so it sits at its start position for the next show.
     */
    override fun accept(animator: Animator) {
        view.clearAnimation()
        view.visibility = View.GONE
        view.animate().apply {
            // The slide's listener (this consumer) would otherwise end the shift too and start it again, endlessly.
            setListener(null)
            translationXBy(translationX)
            duration = 0
            interpolator = AccelerateDecelerateInterpolator()
            start()
        }
    }
}
