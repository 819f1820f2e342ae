package app.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import androidx.core.util.Consumer

/** An animator's listener that hands its start and its end to the given actions, either of which may be absent. */
class AnimationListenerAdapter(
    private val onAnimationStart: Consumer<Animator>? = null,
    private val onAnimationEnd: Consumer<Animator>? = null,
) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        onAnimationStart?.accept(animation)
    }

    override fun onAnimationEnd(animation: Animator) {
        onAnimationEnd?.accept(animation)
    }
}
