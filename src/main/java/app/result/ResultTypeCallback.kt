package app.result

import app.activity.BaseActivity
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo

/**
 * Callbacks of one class for several call sites, each given a value; kind 28 takes the review
 * flow's request and, when the store granted it, shows the review to the user.
 */
class ResultTypeCallback(private val target: Any, private val kind: Int) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            28 -> {
                val task = value as Task<*>
                if (task.isSuccessful) {
                    val activity = target as BaseActivity
                    activity.flowManager.launchReviewFlow(activity, task.result as ReviewInfo)
                }
            }
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
