package anim

import android.view.animation.Animation

/**
 * An animation's listener that hands the animation to [onStart] as it starts and to [onEnd] as it ends; [kind] 4
 * serves the parcel item page's bottom bar, which slides in.
 */
class InitialStates(
    private val onStart: (Any?) -> Any?,
    private val onEnd: (Any?) -> Any?,
    private val kind: Int,
) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {
        onStart(animation)
    }

    override fun onAnimationEnd(animation: Animation) {
        onEnd(animation)
    }

    override fun onAnimationRepeat(animation: Animation) {}
}
