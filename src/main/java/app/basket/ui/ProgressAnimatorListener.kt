/*
 * Reacts to the end of the progress animation built in animateProgress. It uses the animated
 * pair's end value and the controller flags as they stand at that moment. An expanded banner
 * reacts only while loading without a pending payment: it fades a colour, switches the title and
 * count texts, and on a full bar schedules a follow-up. A collapsed banner reacts only to a full
 * bar. Start, repeat and cancel are ignored.
 */
package app.basket.ui

import android.animation.Animator
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.activity.j_2
import app.view.AnimatorUpdateHandler
import com.app.tgtg.R
import androidx.core.content.ContextCompat as ColorResources

class ProgressAnimatorListener(
    private val isExpanded: Boolean,
    private val controller: BasketBannerController,
    private val values: Pair<Number, Number>
) : Animator.AnimatorListener {
    override fun onAnimationEnd(animation: Animator) {
        // values.second is regularProgress from animateProgress. It is 100 when the threshold is
        // zero or regularPrice reaches it.
        val targetProgress = values.second.toInt()
        val binding = controller.binding

        if (isExpanded) {
            // Only while loading and not waiting for a payment confirmation
            if (controller.isLoading && controller.isPaymentPending != true) {
                // When expanded but not loading, or with a payment pending, nothing happens here.
                val startColor = ColorResources.getColor(binding.root.context, R.color.caterer_primary_variant)
                val endColor = ColorResources.getColor(
                    binding.root.context,
                    R.color.polaris_neutral_30
                )
                // The colour fades from caterer_primary_variant to polaris_neutral_30 over 100 ms.
                // Each update goes to an AnimatorUpdateHandler for the controller with id 4.
                val colorAnimation = ValueAnimator.ofObject(ArgbEvaluator(), startColor, endColor)
                colorAnimation.setDuration(100L)
                colorAnimation.addUpdateListener(
                    AnimatorUpdateHandler(
                        controller,
                        4
                    )
                )
                Handler(Looper.getMainLooper()).post(j_2(colorAnimation, 19))

                binding.titleView.text = ColorResources.getString(binding.root.context, R.string.title_open_basket)
                binding.countView.text = ColorResources.getString(
                    binding.root.context,
                    R.string.so_tasteful_of_you
                )

                // If completed (100%), hide the progress bar and continue after a delay
                if (targetProgress == 100) {
                    // The bar is full, so it hides, and 2000 ms later BannerDelayRunnable runs
                    // with id 1. Below a full bar it stays visible and nothing is scheduled.
                    binding.progressBar.visibility = View.GONE
                    Handler(Looper.getMainLooper()).postDelayed(
                        BannerDelayRunnable(controller, 1),
                        2000
                    ) // 2 seconds delay
                }
            }
        } else {
            // If we reached 100%, hide the progress bar and continue after a delay
            if (targetProgress == 100) {
                // The collapsed follow-up uses id 2, so BannerDelayRunnable can tell it apart from
                // the expanded one.
                binding.progressBar.visibility = View.GONE
                Handler(Looper.getMainLooper()).postDelayed(
                    BannerDelayRunnable(controller, 2),
                    2000
                ) // 2 seconds delay
            }
        }
    }

    override fun onAnimationRepeat(animation: Animator) {}

    override fun onAnimationStart(animation: Animator) {}

    override fun onAnimationCancel(animation: Animator) {}
}
