package ji

import android.view.animation.Animation

/** A view animation's listener that runs [afterEnd] once the animation ends. */
class AnimationEndListener(private val afterEnd: () -> Unit) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) = Unit

    override fun onAnimationEnd(animation: Animation) = afterEnd()

    override fun onAnimationRepeat(animation: Animation) = Unit
}
