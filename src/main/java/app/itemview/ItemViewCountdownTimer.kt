/*
 * Counts down from timeMillis in one-second ticks, and kind chooses what each tick and the end do.
 * Kind 0 writes the remaining time into the positive button's text. When time runs out, it starts
 * ItemViewLoadCoroutine variant 1. Any other kind writes the time into the subtitle. At the end,
 * it slides the bottom shadow and the fomo banner back down. Both kinds read and change the
 * activity's binding, so the timer has to run while that binding exists.
 */
package app.itemview

import coroutines.CoroutineLauncher
import android.os.CountDownTimer
import androidx.lifecycle.lifecycleScope
import app.animation.AnimationListenerAdapter
import app.util.DimensionUtils
import camera.viewfinder.ItemViewAnimationAction
import com.app.tgtg.feature.itemview.legacy.ItemViewActivityLegacy
import java.util.Locale
import java.util.concurrent.TimeUnit

class ItemViewCountdownTimer(
    timeMillis: Long,
    private val activity: ItemViewActivityLegacy,
    private val kind: Int
) : CountDownTimer(timeMillis, 1000L) {

    override fun onFinish() {
        when (kind) {
            0 -> {
                // Launching on lifecycleScope means the load is cancelled if the activity's
                // lifecycle ends first.
                CoroutineLauncher.launch(
                    activity.lifecycleScope,
                    null,
                    null,
                    ItemViewLoadCoroutine(activity, null, 1),
                    3
                )
            }
            else -> {
                // The shadow drops by the banner's measured height while the banner drops 26
                // units, which undoes the 26-unit lift made when it appeared. Both moves take 500
                // ms.
                activity.binding.bottomNavShadow.animate()
                    .translationYBy(activity.binding.fomoLayout.measuredHeight.toFloat())
                    .setDuration(500L)
                    .start()
                // ItemViewAnimationAction variant 5 runs once the banner's slide ends.
                activity.binding.fomoLayout.animate()
                    .translationYBy(DimensionUtils.toPx(26).toFloat())
                    .setListener(AnimationListenerAdapter(
                        onAnimationEnd = ItemViewAnimationAction(activity, 5)
                    ))
                    .setDuration(500L)
                    .start()
            }
        }
    }

    /**
     * Hours are dropped from the mm:ss text. For 3,725,000 ms left, minutes are 62 - 60 = 2 and
     * seconds 3725 - 3720 = 5, which gives "02:05".
     */
    override fun onTick(millisUntilFinished: Long) {
        when (kind) {
            0 -> {
                // Remaining time as mm:ss
                val formatted = String.format(
                    Locale.getDefault(),
                    "%02d:%02d",
                    TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) -
                        TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                    TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))
                )

                // The mm:ss text fills the one argument of string resource 2132018370.
                activity.binding.btnPositive.text = java.lang.String.format(
                    activity.getString(2132018370),
                    *arrayOf(formatted)
                )
            }
            else -> {
                // Remaining time as mm:ss
                val formatted = String.format(
                    Locale.getDefault(),
                    "%02d:%02d",
                    TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) -
                        TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                    TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))
                )

                // The same mm:ss text fills string resource 2132018398 and goes into the subtitle
                // instead of the button.
                activity.binding.subtitleText.text = java.lang.String.format(
                    activity.getString(2132018398),
                    *arrayOf(formatted)
                )
            }
        }
    }
}
