/*
 * A Runnable that carries out one of two UI actions chosen by its kind code, casting target and
 * payload to the types that kind expects. An unknown kind throws IllegalArgumentException only
 * when run, not when constructed.
 */
package app.catering.listeners

import android.view.animation.ScaleAnimation
import app.basket.ui.BasketBannerController
import app.delivery.feed.BasketFragment
import com.app.tgtg.model.local.GenericErrors

class RunnableDispatcher(
    val kind: Int,
    val target: Any?,
    val payload: Any?,
) : Runnable {

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (kind) {
            21 -> {
                val basketFragmentVM = target as BasketFragment
                val genericErrorResponses = payload as GenericErrors
                // The error object is passed on as received.
                basketFragmentVM.showError(genericErrorResponses)
            }

            25 -> {
                val badgeAnimator = target as BasketBannerController
                val scaleUp = payload as ScaleAnimation
                // The scale animation runs on the badge icon inside the controller's binding.
                badgeAnimator.binding.badgeIcon.startAnimation(scaleUp)
            }

            // The other kinds are in RunnableDispatcherKinds.kt, which is not built.
            else -> throw IllegalArgumentException("RunnableDispatcher has no kind $kind")
        }
    }
}
