/*
 * Starts progress once the banner slide-in reports back. With a zero delay it calls
 * animateProgress at once. Otherwise it posts a BannerDelayRunnable with id 0 on the main looper
 * after that many milliseconds.
 */
package app.basket.ui

import android.os.Handler
import android.os.Looper
import android.view.animation.Animation

class ProgressAnimationAction(
    private val duration: Int,
    private val controller: BasketBannerController,
    private val isExpanded: Boolean
) : Function1<Animation, Unit> {
    override fun invoke(animation: Animation) {
        if (duration == 0) {
            controller.animateProgress(isExpanded)
        } else {
            Handler(Looper.getMainLooper()).postDelayed(BannerDelayRunnable(controller, 0), duration.toLong())
        }
    }
}
