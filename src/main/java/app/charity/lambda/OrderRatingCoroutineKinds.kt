package app.charity.lambda

import android.content.Intent
import app.browse.BrowseFragment
import app.badges.UserBadgeDetailsRequest
import app.calendar.DayCallbacks
import badges.BadgesViewModel
import badges.CollectorWrapper
import app.charity.schedule.CharityScheduleViewModel
import tasks.ContactUsSuspendLambda
import app.experiment.TransitionAnimations
import app.rating.RatingSource
import com.app.tgtg.feature.orderview.charity.CharityOrderActivity
import com.app.tgtg.feature.rating.RatingActivity
import com.app.tgtg.model.remote.order.Order
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay

/**
 * OrderRatingCoroutine's kinds that no file of the tree starts: the charity order's rating step (0), the badge details (1), the browse
 * tab's and the week plan's steps (3, 4 and any other kind), over classes that no file declares or builds yet.
 * Left out of the build (build/excluded.txt): OrderRatingCoroutine holds the kinds that the tree starts.
 */
internal suspend fun orderRatingCoroutineKind(target: Any, rating: Int, caseId: Int) {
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
            // badges (kind 1): the badge details over the badges repository's renamed members
            1 -> {
                val viewModel = target as BadgesViewModel

                // The error flag is cleared before the lookup. Anything thrown while getting the
                // location, other than cancellation, is handled the same as having no location.
                val location = try {
                    viewModel.mutableError.emit(false)
                    viewModel.locationManager.currentLocation()
                } catch (error: CancellationException) {
                    throw error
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
