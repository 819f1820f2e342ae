/*
 * Reacts to an animation in one of two ways, chosen by kind, and reads the item page's view model
 * to decide what to reveal. Kind 0 shows the bottom bar, and sometimes its shadow. Any other kind
 * slides the fomo banner in, and only when the banner is wanted and reservations are not blocked.
 */
package app.itemview

import android.view.View
import android.view.animation.Animation
import app.locationpicker.AnimatorCallbacks
import app.ui.binding.ItemViewBinding
import app.util.DimensionUtils
import com.app.tgtg.feature.itemview.legacy.ItemViewActivityLegacy

class ItemViewAnimationListener(
    private val activity: ItemViewActivityLegacy,
    private val binding: ItemViewBinding,
    private val kind: Int
) : (Animation) -> Unit {

    override fun invoke(animation: Animation) {
        when (kind) {
            0 -> {
                // The shadow appears in exactly the cases where another kind would not show the
                // banner.
                if (!activity.viewModel.showFomo || activity.viewModel.isReservationBlocked()) {
                    binding.bottomNavShadow.visibility = View.VISIBLE
                }
                binding.bottomNavLayout.visibility = View.VISIBLE
            }
            else -> {
                if (activity.viewModel.showFomo && !activity.viewModel.isReservationBlocked()) {
                    binding.subtitleText.alpha = 0.0f
                    // The subtitle is hidden and pushed 26 units left, then the banner rises 26
                    // units over 300 ms. AnimatorCallbacks variant 3 listens to that rise.
                    binding.subtitleText.translationX = -DimensionUtils.toPx(26).toFloat()
                    binding.fomoLayout.visibility = View.VISIBLE
                    activity.binding.fomoLayout.animate().translationYBy(-DimensionUtils.toPx(26).toFloat()).apply {
                        setListener(AnimatorCallbacks(activity, 3))
                        duration = 300L
                    }.start()
                }
            }
        }
    }
}
