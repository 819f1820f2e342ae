/*
 * Handles animator lifecycle callbacks for one of two kinds of owner, chosen by kind. Kinds 0 to 2
 * cast target to LocationPickerOverlay and change only its fade or distance state when the
 * animation ends. Any other kind casts target to ItemViewActivityLegacy: it starts a countdown
 * when the animation starts, then shows the bottom nav shadow and slides the subtitle in when it
 * ends. The caller must pair each kind with a target of the matching type, or the cast throws
 * ClassCastException.
 */
package app.locationpicker

import android.animation.Animator
import android.view.KeyEvent
import android.view.View
import android.view.animation.DecelerateInterpolator
import app.experiment.DateFormatter
import app.itemview.ItemViewCountdownTimer
import app.itemview.bottomNavShadow
import app.util.DimensionUtils
import com.app.tgtg.feature.itemview.legacy.ItemViewActivityLegacy
import com.app.tgtg.feature.locationpicker.LocationPickerOverlay
import com.app.tgtg.model.remote.item.response.Item

class AnimatorCallbacks(
    val target: KeyEvent.Callback,
    val kind: Int
) : Animator.AnimatorListener {

    /**
     * No kind reacts to cancel, but an Android Animator still calls onAnimationEnd after a cancel,
     * so a cancelled animation runs the end branches below.
     */
    override fun onAnimationCancel(animation: Animator) {
        when (kind) {
            0x0, 0x1, 0x2 -> {
            }
            else -> {
            }
        }
    }

    override fun onAnimationEnd(animation: Animator) {
        when (kind) {
            0x0 -> {
                val locationPickerOverlay = this.target as LocationPickerOverlay;
                // Kinds 0 and 2 mirror each other: both reset alphaProgress to 0 and differ only
                // in the isFadedIn value they leave behind.
                locationPickerOverlay.alphaProgress = 0.0f;
                locationPickerOverlay.isFadedIn = true;
            }
            0x1 -> {
                val locationPickerOverlay = this.target as LocationPickerOverlay;
                // Kind 1 only clears the changing-distance flag once its animation finishes.
                locationPickerOverlay.setChangingDistance(false);
            }
            0x2 -> {
                val locationPickerOverlay = this.target as LocationPickerOverlay;
                locationPickerOverlay.alphaProgress = 0.0f;
                locationPickerOverlay.isFadedIn = false;
            }
            else -> {
                val itemViewActivity = this.target as ItemViewActivityLegacy;
                val bottomNavShadow = itemViewActivity.binding.bottomNavShadow;
                bottomNavShadow.setVisibility(View.VISIBLE);
                // The subtitle fades to full opacity and moves right by 26 dp converted to pixels
                // over 500 ms. translationXBy adds to the current offset, so each run moves it 26
                // dp further.
                itemViewActivity.binding.subtitleText.animate().alpha(1.0f).translationXBy(DimensionUtils.dpToPx(24 + 2).toFloat()).setInterpolator(DecelerateInterpolator()).setDuration(500).start();
            }
        }
    }

    override fun onAnimationRepeat(animation: Animator) {
        when (kind) {
            0x0 -> {
            }
            0x1 -> {
            }
            0x2 -> {
            }
            else -> {
            }
        }
    }

    override fun onAnimationStart(animation: Animator) {
        when (kind) {
            0x0, 0x1, 0x2 -> {
            }
            else -> {
                val itemViewActivity = this.target as ItemViewActivityLegacy;
                // The non-null assertion throws NullPointerException if the repository value is
                // still null when the animation starts.
                val item: Item = itemViewActivity.viewModel.dataRepository.value!!;
                // The countdown length is the time in milliseconds left until item.purchaseEnd.
                ItemViewCountdownTimer(DateFormatter.millisUntil(item.purchaseEnd), itemViewActivity, 1).start();
            }
        }
    }

    private fun onAnimationPhase1(animation: Animator) {

    }
    private fun onAnimationPhase2(animation: Animator) {

    }
    private fun onAnimationPhase3(animation: Animator) {

    }
    private fun onAnimationPhase4(animation: Animator) {

    }
    private fun onAnimationPhase5(animation: Animator) {

    }
    private fun onAnimationPhase6(animation: Animator) {

    }
    private fun onAnimationPhase7(animation: Animator) {

    }
    private fun onAnimationPhase8(animation: Animator) {

    }
    private fun onAnimationPhase9(animation: Animator) {

    }

}
