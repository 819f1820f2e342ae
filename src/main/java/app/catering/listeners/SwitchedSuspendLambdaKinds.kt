/*
 * Runs SwitchedSuspendLambda's suspend bodies by switch id inside the caller's coroutine scope,
 * casting the captured target to the type each id expects. Some bodies load data and publish it to
 * view model state: contact-us orders, inventory products, a browse bucket. Some collect flows or
 * screen events, some loop with delays or per-frame waits, and others clear session data or emit a
 * single value. Ids 14 and 21 loop until cancelled, while 25 stops once the scope is no longer
 * active. Any id not listed, such as 1 or 30, falls into the else branch and expects an
 * EmailCodeAccessActivity.
 */
package app.catering.listeners

import androidx.compose.runtime.withFrameNanos
import app.account3.BiometricsViewModel
import discover.browse.BrowseBucketViewModel
import charity.CharitySupportViewModel
import com.app.tgtg.feature.itemview.ui.ItemViewActivity
import com.app.tgtg.feature.login.email.EmailAccessActivity
import com.app.tgtg.feature.login.email.EmailCodeAccessActivity
import com.app.tgtg.feature.storeview.ui.StoreViewActivity
import com.app.tgtg.feature.tabprofile.manageaccount.contactus.ContactUsViewModel
import com.app.tgtg.model.remote.ItemId
import com.app.tgtg.model.remote.brief.BriefOrder
import com.app.tgtg.model.remote.order.OrderType
import com.app.tgtg.model.remote.user.requests.CharitySupportMessageRequest
import com.google.android.gms.internal.measurement.D1_2
import data.SwitchedFlowCollector
import inventory.InventoryContent
import inventory.InventoryError
import inventory.InventoryViewModel
import java.io.FileNotFoundException
import kotlin.coroutines.cancellation.CancellationException
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import app.profile.ui.NavigationState
import preferences.PreferencesEditLambda
import queries.DaoQueryLambda
import rewards.SpecialRewardViewModel
import routes.InventoryRoute
import screens.ActivityEventsLambda
import session.SessionCleaner
import sorting.SwitchedComparator
import support.OrderFilter
import tracking.TrackingEvent as ScreenName

/**
 * SwitchedSuspendLambda's bodies that no file of the tree starts: copies of libraries' own suspend lambdas
 * (Amplitude's plugin set-up, Compose's and the foundation's internals), which call the libraries' private, renamed
 * members, and bodies over classes that no file declares or builds yet. Kind 16, which the profile's DiscoverCallback
 * starts with a view model, is one of these copies. Left out of the build (build/excluded.txt):
 * SwitchedSuspendLambda holds the kinds that the tree starts.
 */
/** Body 25 works on the calling scope itself and captures nothing (SwitchedSuspendLambda's no-argument constructor). */
internal fun SwitchedSuspendLambda() = SwitchedSuspendLambda(null, 25)

/**
 * Most ids return Unit. Id 5 returns null when the caught FileNotFoundException has no message.
 */
@Suppress("UNCHECKED_CAST")
internal suspend fun switchedSuspendLambdaKind(target: Any?, switchId: Int, scope: CoroutineScope): Any? {
        when (switchId) {
            2 -> {
                val viewModel = target as ContactUsViewModel
                // loading is set to true before the DAO query and back to false after the sorted
                // orders are published.
                viewModel.loading.k(true)
                val dao = viewModel.orderRepository.briefOrderDao
                val orders = suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
                    n4.q_2.N(continuation, dao.database, DaoQueryLambda(dao, 10), true, false)
                } as List<BriefOrder>
                // A null subject or filter takes the else branch, which keeps only orders that are
                // neither manufacturer nor catering.
                val filtered = when (viewModel.subject?.orderFilter) {
                    OrderFilter.MANUFACTURER -> orders.filter { it.orderType == OrderType.MANUFACTURER }
                    OrderFilter.CATERING -> orders.filter { it.orderType == OrderType.CATERING }
                    else -> orders.filter { it.orderType !in listOf(OrderType.MANUFACTURER, OrderType.CATERING) }
                }
                // Falls back to every order when the selected filter matches none
                viewModel.orders.k((if (filtered.isNotEmpty()) filtered else orders).sortedWith(SwitchedComparator(8)))
                // Example: with the CATERING filter and only manufacturer orders, filtered is
                // empty, so every order is published, sorted by SwitchedComparator(8).
                viewModel.loading.k(false)
                return Unit
            }
            4 -> {
                val amplitude = target as J5.d_2
                // amplitude.m is joined first, and only then is every plugin of every entry passed
                // to the closure.
                amplitude.m.join()
                val closure = W5.a_2.a
                for (entry in amplitude.g.a.entries) {
                    for (plugin in entry.value.a) {
                        closure.invoke(plugin)
                    }
                }
                return Unit
            }
            5 -> {
                val pipeline = target as Y5.a_2
                // A missing storage file is logged with its message instead of failing the
                // coroutine. Other exceptions propagate.
                return try {
                    pipeline.e.g()
                    Unit
                } catch (e: FileNotFoundException) {
                    e.message?.let { message ->
                        pipeline.a.f().d("Event storage file not found: $message")
                        Unit
                    }
                }
            }
            6 -> {
                val interceptor = target as Z5.g_2
                val scheduled = interceptor.f
                // compareAndSet lets only one caller take the flag; any other caller returns at
                // once. The flag is released after c(), so a later call can schedule again.
                if (scheduled.compareAndSet(false, true)) {
                    delay(interceptor.d.m)
                    interceptor.c()
                    scheduled.getAndSet(false)
                }
                return Unit
            }
            7 -> {
                (target as Flow<*>).collect()
                return Unit
            }
            8 -> {
                val destination = target as a6.a_2
                destination.f.c()
                destination.e.g.h(Y5.f_2(Y5.g_2.FLUSH, null))
                return Unit
            }
            9 -> {
                val runner = target as y.i0_2
                // After a 5 s wait, the job in runner.e is cancelled and cleared only when the
                // count read from runner.a is zero or below. Otherwise it keeps running.
                delay(5000L)
                // Stops the running block once nothing observes the data any more
                if ((runner.a as androidx.lifecycle.g_2).c <= 0) {
                    (runner.e as Job?)?.cancel()
                    runner.e = null
                }
                return Unit
            }
            11 -> {
                c6.h_2.a(target as c6.h_2)
                return Unit
            }
            12 -> {
                val cleaner = target as SessionCleaner
                // Clears the data store entries, then the basket and user repositories, and then
                // sets the user preferences to signed out with no user id.
                cleaner.dataStore.edit(PreferencesEditLambda(2, null, 15))
                cleaner.basketRepository.clear()
                cleaner.userRepository.clear()
                cleaner.userPreferences.setSignedIn(false)
                cleaner.userPreferences.setUserId(null)
                return Unit
            }
            13 -> {
                val activity = target as ItemViewActivity
                val controller = activity.navigationController
                // The controller is started before its events are handed to SwitchedFlowCollector
                // with id 17.
                controller.start()
                controller.events.collect(SwitchedFlowCollector(activity, 17))
            }
            14 -> {
                val counter = target as androidx.compose.runtime.MutableIntState
                delay(5000L)
                // After a first 5 s wait, the counter goes up by one every 5 s until the coroutine
                // is cancelled. Example: at 12 s it has risen by 2.
                while (true) {
                    counter.i(counter.h() + 1)
                    delay(5000L)
                }
            }
            16 -> {
                h0.a0_2.C(target as h0.a0_2)
                return Unit
            }
            17 -> {
                val viewModel = target as InventoryViewModel
                val state = viewModel.state
                // The route restored from the saved state handle supplies the item id for the
                // products request.
                val route = viewModel.savedStateHandle.toRoute<InventoryRoute>()
                // On success, the state gets the products and the category labels, and the
                // inventory screen is tracked. On failure, the state becomes InventoryError and
                // nothing is tracked.
                viewModel.charityApi.getProducts(ItemId(route.itemId))
                    .onSuccess { response ->
                        state.value = InventoryContent(response.products, response.categories.map { it.label })
                        viewModel.tracker.trackScreen(ScreenName.SCREEN_INVENTORY)
                    }
                    .onFailure {
                        state.value = InventoryError
                    }
                return Unit
            }
            20 -> {
                D1_2.u(target as app.ui.compose6.Q_2, null)
                return Unit
            }
            21 -> {
                val component = target as j0.e0_2
                // This loop runs until cancellation ends the suspension in withFrameNanos. When
                // component.t is null it only waits for the next frame in that pass.
                while (true) {
                    component.y?.c()
                    if (component.t != null) {
                        withFrameNanos(L7.l_2(1, j0.m_2(5)))
                        (component.t as Ac.b_2?)?.g()
                    } else withFrameNanos { }
                }
            }
            22 -> {
                (target as NavigationState).refresher.refresh()
                return Unit
            }
            23 -> {
                val activity = target as StoreViewActivity
                // collectLatest cancels the handling of an event when a newer one arrives. The id
                // passed to ActivityEventsLambda is 6 here, and 12 and 13 for the two email
                // screens below.
                activity.screenEvents.collectLatest(ActivityEventsLambda(activity, null, 6))
                return Unit
            }
            24 -> {
                (target as BiometricsViewModel).loading.emit(false)
                return Unit
            }
            25 -> {
                // Waits one frame per pass until the scope is no longer active. A cancellation
                // thrown from withFrameNanos also ends the loop.
                while (scope.isActive) {
                    withFrameNanos(l0.b_2(4))
                }
                return Unit
            }
            26 -> {
                val viewModel = target as SpecialRewardViewModel
                // Re-emits the view model's current _selectedReward to selectedRewardFlow.
                viewModel.selectedRewardFlow.emit(viewModel._selectedReward)
                return Unit
            }
            27 -> {
                val viewModel = target as BrowseBucketViewModel
                try {
                    // A null bucketId loads nothing. Cancellation is rethrown so the coroutine
                    // still stops, and any other failure goes to onLoadError.
                    viewModel.bucketId?.let { viewModel.loadBucket(it) }
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Throwable) {
                    viewModel.onLoadError()
                }
                return Unit
            }
            28 -> {
                val activity = target as EmailAccessActivity
                activity.screenEvents.collectLatest(ActivityEventsLambda(activity, null, 12))
                return Unit
            }
            else -> {
                val activity = target as EmailCodeAccessActivity
                // Fallback for every id not listed above. The target must be an
                // EmailCodeAccessActivity, or the cast throws.
                activity.screenEvents.collectLatest(ActivityEventsLambda(activity, null, 13))
                return Unit
            }
        }
}
