package app.ui.wrappers

import android.view.animation.Animation
import app.basket.ui.BasketBannerController

/**
 * The end of the basket banner's scale animation (kind 2): a grown banner text shrinks back, so the two make one
 * pulse; a shrunk one stays.
 */
class AnimateScaleAction(
    private val shrink: Boolean,
    private val controller: BasketBannerController,
    private val kind: Int,
) : Function1<Animation, Unit> {
    override fun invoke(animation: Animation) {
        if (!shrink) controller.animateScale(true)
    }
}
