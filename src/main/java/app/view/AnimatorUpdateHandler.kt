/*
 * Applies each frame of a ValueAnimator to one of four screens, with kind choosing both how target
 * is cast and what the animated value drives: a container height, a background color, a
 * bottom-sheet peek height or a view height. The animator must produce Int values. A target that
 * does not match its kind fails with a ClassCastException on the first frame.
 */
package app.view

import android.animation.ValueAnimator
import android.view.ViewGroup
import app.basket.ui.BasketBannerController
import app.checkout.ui.CheckoutBottomSheet
import com.app.tgtg.customview.ExpandableTextView
import com.app.tgtg.feature.itemview.legacy.modules.SoldOutStateModuleView

/**
 * Animator update listener shared by several screens; [kind] selects what the animated value drives.
 */
class AnimatorUpdateHandler(
    private val target: Any,
    private val kind: Int,
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        when (kind) {
            3 -> {
                val view = target as SoldOutStateModuleView
                // Changing the existing layout params in place does not trigger a re-measure, so
                // requestLayout below is needed for the new height to show this frame.
                val layoutParams: ViewGroup.LayoutParams = view.binding.soldOutContainer.getLayoutParams()
                layoutParams.height = animator.animatedValue as Int
                view.binding.soldOutContainer.requestLayout()
            }

            4 -> {
                val adapter = target as BasketBannerController
                val view = adapter.binding.bannerProgressLayout
                // Here the animated Int is used directly as a packed color, so the animator must
                // interpolate colors.
                view.setBackgroundColor(animator.animatedValue as Int)
            }

            5 -> {
                val handler = target as CheckoutBottomSheet
                val behavior = handler.bottomSheetBehavior
                // While the behavior is still null the frame is skipped rather than failing.
                if (behavior != null) {
                    behavior.setPeekHeight(animator.animatedValue as Int)
                }
            }

            6 -> {
                val view = target as ExpandableTextView
                val layoutParams = view.getLayoutParams()
                layoutParams.height = animator.animatedValue as Int
                // setLayoutParams stores the params and requests a layout itself, so no separate
                // requestLayout call is needed.
                view.setLayoutParams(layoutParams)
            }

            // The other kinds are in AnimatorUpdateHandlerKinds.kt, which is not built.
            else -> throw IllegalArgumentException("AnimatorUpdateHandler has no kind $kind")
        }
    }
}
