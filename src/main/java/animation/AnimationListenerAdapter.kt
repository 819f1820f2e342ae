package animation

import android.view.animation.Animation

/** A view animation's listener that hands its start, end and repeat on to functions; a null one does nothing. */
class AnimationListenerAdapter(
    private val onStart: Function1<Animation, Unit>? = null,
    private val onEnd: Function1<Animation, Unit>? = null,
    private val onRepeat: Function1<Animation, Unit>? = null,
) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {
        onStart?.invoke(animation)
    }

    override fun onAnimationEnd(animation: Animation) {
        onEnd?.invoke(animation)
    }

    override fun onAnimationRepeat(animation: Animation) {
        onRepeat?.invoke(animation)
    }
}
