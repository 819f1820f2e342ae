package app.charity.lambda

import Zi.i
import android.content.Intent
import androidx.core.app.ActivityOptionsCompat
import app.badges.UserBadgeDetailsRequest
import app.browse.BrowseFragment
import app.calendar.DayCallbacks
import app.charity.schedule.CharityScheduleViewModel
import tasks.ContactUsSuspendLambda
import app.experiment.TransitionAnimations
import app.rating.RatingSource
import badges.BadgesViewModel
import badges.CollectorWrapper
import com.app.tgtg.feature.orderview.charity.CharityOrderActivity
import com.app.tgtg.feature.orderview.surprisebag.SurpriseBagOrderActivity
import com.app.tgtg.feature.rating.RatingActivity
import com.app.tgtg.model.remote.order.Order
import kotlinx.coroutines.delay

/**
 * Each branch casts target to its own type, so target must match caseId or the cast throws. rating
 * is reused as a request value, an index or a scroll position.
 */
class OrderRatingCoroutine(
    private val target: Any,
    private val rating: Int,
    private val caseId: Int
) {
    suspend operator fun invoke() {
        when (caseId) {
            // charity
            0 -> {
                // Waits 350 ms before reading the order. A null order ends the step without
                // cancelling notifications or opening the rating screen.
                delay(350L)

                val activity = target as CharityOrderActivity
                val order = activity.viewModel.orderState.order.value as Order?

                if (order == null) return

                activity.localNotificationManager.cancelAll()

                val source = RatingSource.ORDER
                val intent = Intent(activity, RatingActivity::class.java).apply {
                    putExtra("ORDER", order)
                    putExtra("RATING", rating)
                    putExtra("SOURCE", source)
                }

                activity.startActivityForResult(
                    intent, 128,
                    TransitionAnimations.customAnimationBundle(activity, 2130772024, 2130772036)
                )
            }
            // badges
            1 -> {
                val viewModel = target as BadgesViewModel

                // The error flag is cleared before the lookup. Anything thrown while getting the
                // location is handled the same as having no location.
                val location = try {
                    viewModel.mutableError.emit(false)
                    viewModel.locationManager.currentLocation()
                } catch (error: Throwable) {
                    null
                }

                if (location == null) {
                    viewModel.mutableError.emit(true)
                    return
                }

                // rating is sent as text, so 42 becomes "42".
                val request = UserBadgeDetailsRequest(rating.toString(), location)

                viewModel.badgesRepository
                    .execute(request)
                    .collect(CollectorWrapper(aj.t_2.a, viewModel, 0))
            }
            // surprise bag
            2 -> {
                delay(350L)

                val activity = target as SurpriseBagOrderActivity
                val order = activity.viewModel.orderState.order.value as Order?

                if (order == null) return

                activity.localNotificationManager.cancelAll()

                val source = RatingSource.ORDER
                val launcher = activity.ratingLauncher
                val intent = Intent(activity, RatingActivity::class.java).apply {
                    putExtra("ORDER", order)
                    putExtra("RATING", rating)
                    putExtra("SOURCE", source)
                }

                // The activity's result launcher is used when set. Otherwise the screen opens
                // through startActivityForResult with request code 128 and the same animations.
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
            3 -> {
                val fragment = target as BrowseFragment
                val mainActivity = fragment.mainActivity

                mainActivity.stateFlow.i(ContactUsSuspendLambda(rating, fragment))
            }
            // charity schedule
            4 -> {
                val viewModel = target as CharityScheduleViewModel
                val state = viewModel.selectedIndexState

                // Emits only on a change, so selecting the current index again sends nothing.
                if (state.value != rating) {
                    state.emit(rating)
                }
            }
            else -> {
                // Any caseId outside 0 to 4 lands here and scrolls the adapter to position rating.
                val listener = target as DayCallbacks
                val adapter = listener.adapter
                adapter.scrollToPosition(rating)
            }
        }
    }
}
