package app.catering.listeners

import android.view.animation.Animation
import app.ui.binding.BasketBinding

/** Starts [animation] on the parcel item page's bottom bar ([kind] 27) when it runs, as a delayed step. */
class AnimationStarter(
    private val kind: Int,
    private val binding: BasketBinding,
    private val animation: Animation,
) : Runnable {
    override fun run() {
        binding.bottomNavMnu.startAnimation(animation)
    }
}
