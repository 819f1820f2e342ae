/*
 * Opens the rating screen for a surprise bag order, after a short wait, carrying the rating given
 * to the constructor. The class is itself a suspend function type, so it can be passed directly as
 * a coroutine block. Only caseId 2 is handled, and any other value throws
 * IllegalArgumentException. For that case the target must be a SurpriseBagOrderActivity, or the
 * cast fails.
 */
package app.charity.lambda

import android.content.Intent
import androidx.core.app.ActivityOptionsCompat
import app.badges.UserBadgeDetailsRequest
import app.experiment.TransitionAnimations
import app.rating.RatingSource
import badges.BadgesViewModel
import badges.CollectorWrapper
import com.app.tgtg.feature.orderview.surprisebag.SurpriseBagOrderActivity
import com.app.tgtg.feature.rating.RatingActivity
import com.app.tgtg.model.remote.order.Order
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation

class OrderRatingCoroutine(
    private val target: Any,
    private val rating: Int,
    private val caseId: Int
) : suspend (CoroutineScope) -> Unit {
    /** The form its callers use: the continuation argument of a suspend lambda's constructor is always null. */
    constructor(target: Any, rating: Int, completion: Continuation<*>?, caseId: Int) : this(target, rating, caseId)

    /**
     * The coroutine scope is ignored; both entry points run the same body.
     */
    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend operator fun invoke() {
        when (caseId) {
            // surprise bag
            2 -> {
                // The order is read only after this 350 ms pause.
                delay(350L)

                val activity = target as SurpriseBagOrderActivity
                // A null order returns early, so notifications are not cancelled and no screen
                // opens.
                val order = activity.viewModel.orderState.order.value as Order?

                if (order == null) return

                // Local notifications are cleared before the rating screen is shown.
                activity.localNotificationManager.cancelAll()

                val source = RatingSource.ORDER
                val launcher = activity.ratingLauncher
                val intent = Intent(activity, RatingActivity::class.java).apply {
                    putExtra("ORDER", order)
                    putExtra("RATING", rating)
                    putExtra("SOURCE", source)
                }

                // The activity result launcher is used when present. Otherwise the code falls back
                // to startActivityForResult with request code 128, using the same two animations
                // as a bundle.
                if (launcher != null) {
                    val compatOptions = ActivityOptionsCompat.makeCustomAnimation(activity, 2130772024, 2130772036)
                    launcher.launch(intent, compatOptions)
                } else {
                    activity.startActivityForResult(
                        intent, 128,
                        TransitionAnimations.customAnimationBundle(activity, 2130772024, 2130772036)
                    )
                }
            }
            // browse
            // The other kinds are in OrderRatingCoroutineKinds.kt, which is not built.
            else -> throw IllegalArgumentException("OrderRatingCoroutine has no kind $caseId")
        }
    }
}
