/*
 * Runs one banner state change on a BasketBannerController when invoked as an Animation callback.
 * The action id given at construction picks the change, and the Animation argument is never read.
 * Ids 0 to 3 each have their own case, and any other id collapses the banner.
 */
package app.basket.ui

import android.view.View
import android.view.animation.Animation

class BannerAnimationAction(
    private val controller: BasketBannerController,
    private val actionId: Int
) : Function1<Animation, Unit> {
    override fun invoke(animation: Animation) {
        when (actionId) {
            0 -> {
                controller.binding.bannerBasketLayout.visibility = View.VISIBLE
                controller.updatePadding(true)
            }
            1 -> {
                controller.updateBanner()
            }
            2 -> {
                // This is set before updatePadding, which reads the field, so the 36 dp extra
                // applies: 52 + 4 + 36 = 92 dp of bottom padding.
                controller.isExpanded = true
                controller.binding.bannerProgressLayout.visibility = View.VISIBLE
                controller.updatePadding(true)
            }
            3 -> {
                controller.binding.bannerBasketLayout.visibility = View.VISIBLE
            }
            else -> {
                // Clearing the field first drops the 36 dp extra, so updatePadding(false) leaves
                // only 4 dp.
                controller.isExpanded = false
                controller.binding.bannerBasketLayout.visibility = View.GONE
                controller.updatePadding(false)
            }
        }
    }
}
