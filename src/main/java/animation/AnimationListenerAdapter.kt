package animation

import android.view.animation.Animation

/** A view animation's listener that hands its start, end and repeat on to functions; a null one does nothing. */
@Suppress("UNCHECKED_CAST")
class AnimationListenerAdapter(
    private val onStart: Function1<*, *>? = null,
    private val onEnd: Function1<*, *>? = null,
    private val onRepeat: Function1<*, *>? = null,
) : Animation.AnimationListener {
    /** The compiled form of a call that leaves onRepeat at its default: defaults is the mask of the arguments left out. */
    constructor(onStart: Function1<*, *>?, onEnd: Function1<*, *>?, @Suppress("UNUSED_PARAMETER") defaults: Int) : this(onStart, onEnd)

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
