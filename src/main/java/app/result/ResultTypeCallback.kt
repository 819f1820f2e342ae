package app.result

import android.view.View
import app.activity.BaseActivity
import app.experiment.BottomNavItem
import com.app.tgtg.feature.main.MainActivity
import events.DiscoverOrigin
import com.google.android.play.core.review.ReviewInfo

/**
 * Callbacks of one class for several call sites, each given a value; kind 28 takes the review
 * flow's answer, which the store gives when it grants a review, and shows the review to the user; kind 4 is the
 * discover feed's delivery banner's button.
 */
class ResultTypeCallback(private val target: Any, private val kind: Int) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            28 -> {
                val activity = target as BaseActivity
                activity.flowManager.launchReviewFlow(activity, value as ReviewInfo)
            }
            4 -> {
                // The delivery tab's banner in the discover feed (DiscoverBucketView): its button opens that tab.
                val view = target as View
                (view.context as? MainActivity)?.openTab(BottomNavItem.MANUFACTURER, DiscoverOrigin.DISCOVER)
            }
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
