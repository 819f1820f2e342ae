package app.result

import app.activity.BaseActivity
import com.google.android.play.core.review.ReviewInfo

/**
 * Callbacks of one class for several call sites, each given a value; kind 28 takes the review
 * flow's answer, which the store gives when it grants a review, and shows the review to the user.
 */
class ResultTypeCallback(private val target: Any, private val kind: Int) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            28 -> {
                val activity = target as BaseActivity
                activity.flowManager.launchReviewFlow(activity, value as ReviewInfo)
            }
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
