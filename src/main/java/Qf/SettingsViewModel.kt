package Qf

import android.animation.ValueAnimator
import com.app.tgtg.feature.itemview.legacy.ItemViewActivityLegacy

/** A screen's animator update listener; [kind] selects what the animated value drives. */
class SettingsViewModel(
    private val kind: Int,
    private val target: Any,
    private val animator: ValueAnimator,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            // The legacy item page's title banner: its height follows the value, in pixels.
            1 -> {
                val title = (target as ItemViewActivityLegacy).binding.titleText
                title.layoutParams.height = (animator.animatedValue as Float).toInt()
                title.requestLayout()
            }
            else -> throw IllegalArgumentException("SettingsViewModel has no kind $kind")
        }
    }
}
