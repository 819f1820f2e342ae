package animation

import android.view.animation.Animation

/** A view animation's listener that hands its start, end and repeat on to functions; a null one does nothing. */
@Suppress("UNCHECKED_CAST")
class AnimationListenerAdapter(
    private val onStart: Function1<*, *>? = null,
    private val onEnd: Function1<*, *>? = null,
    private val onRepeat: Function1<*, *>? = null,
) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {
        (onStart as Function1<Animation, Any?>?)?.invoke(animation)
    }

    override fun onAnimationEnd(animation: Animation) {
        (onEnd as Function1<Animation, Any?>?)?.invoke(animation)
    }

    override fun onAnimationRepeat(animation: Animation) {
        (onRepeat as Function1<Animation, Any?>?)?.invoke(animation)
    }
}
