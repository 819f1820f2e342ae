package app.selection

import android.view.View
import android.view.animation.Animation
import app.basket.ui.BasketBannerController

/**
 * The end of the basket banner's slide-out (kind 1): the banner's progress panel is gone, and the feed list drops
 * the room it kept for the panel.
 */
class SlideOutEndAction(
    private val kind: Int,
    private val controller: BasketBannerController,
    private val isExpanded: Boolean,
    private val isPendingPayment: Boolean,
) : Function1<Animation, Unit> {
    override fun invoke(animation: Animation) {
        controller.isExpanded = false
        controller.binding.bannerProgressLayout.visibility = View.GONE
        controller.updatePadding(false)
    }
}
