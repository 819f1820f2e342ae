/*
 * A suspend function of a CoroutineScope: kind picks one block, and receiver is cast to the type
 * that block needs. Most blocks return Unit. Kind 0 returns a location, 20 returns the awaited
 * value, and 24 and 27 return what their collect returns. Kinds 3, 7, 8, 16, 21, 22, 25 and any
 * kind above 27 fall to the last branch, which treats receiver as a StartupTask.
 */
package app.coroutine.lambda

import app.manageaccount.AccountViewModel
import account.SessionCleaner
import actions.Action
import android.util.Log
import androidx.navigation.toRoute
import animation.AnimatedState
import blocks.EventStream
import blocks.ScopedAction
import blocks.SourceBlock
import com.app.tgtg.feature.authentication.ui.AuthenticationActivity
import com.app.tgtg.feature.bucketlist.ui.BucketListActivity
import com.app.tgtg.feature.main.MainActivity
import com.app.tgtg.feature.orderview.charity.CharityOrderActivity
import com.app.tgtg.feature.orderview.surprisebag.SurpriseBagOrderActivity
import com.app.tgtg.feature.postpurchase.PostPurchaseActivity
import com.app.tgtg.model.remote.AppSettings
import com.app.tgtg.model.remote.OrderId
import com.google.firebase.sessions.api.FirebaseSessionsDependencies
import com.google.firebase.sessions.api.SessionSubscriber
import common.RefreshHandler
import common.StateCollector
import countries.CountryPickerState
import countries.CountryPickerViewModel
import deadclicks.DeadClickDetector
import deadclicks.UiChangeTracker
import errors.LocationException
import filler.SwitchingFlowCollectorC
import fillerui.FillerViewModelC
import helpers.Checks
import helpers.StoreTransform
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import lists.ErrorStateC
import lists.ListViewModelC
import loading.ForwardingCollector
import loading.LoadingViewModel
import logging.Logger
import monitors.EventMonitor
import monitors.MonitorStep
import observers.StateObserver
import app.orderview.surprisebag.OrderChangesViewModel
import app.ui.content2.OrderViewModelHolder
import pipeline.PipelineStep
import pipeline.StoreFlow
import app.postpurchase.PostPurchaseStateCollector
import app.push.PushSettingsViewModel
import routes.OrderChangesRoute
import startup.StartupTask
import streams.StreamOwner
import tasks.PendingTask
import toggles.ToggleViewModel
import tracking.EventFilter
import tracking.EventFlow
import tracking.EventTransform

// Suspend blocks launched from several screens and services; [kind] selects the block
// that runs against [receiver].
// SuspendLambdaAdapter's blocks that the tree does not start: copies of libraries' own flows and blocks over classes
// that no file declares. Left out of the build (build/excluded.txt): SuspendLambdaAdapter holds the blocks that the
// tree starts.
internal class SuspendLambdaAdapterKinds(
    private val kind: Int,
    private val receiver: Any?,
) : suspend (CoroutineScope) -> Any? {

    /**
     * Wraps a bare suspend function as kind 10, with the function itself as receiver.
     */
    constructor(function: suspend () -> Any?) : this(10, function)

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope): Any? =
        when (kind) {
            // Picks the location by the stored source text. "Your location" asks the resolver.
            // "Selected location" returns the saved point only when isValid() holds. Any other
            // text, or an invalid saved point, throws LocationException(false).
            0 -> {
                val resolver = receiver as LocationResolver
                when (LocationPreferences.getLocationSource()) {
                    "Your location" -> resolver.currentLocation()
                    "Selected location" ->
                        LocationPreferences.getSelectedLocation().takeIf { it.isValid() }
                            ?: throw LocationException(false)
                    else -> throw LocationException(false)
                }
            }
            // Calls refresh(false) and returns without waiting on anything else.
            1 -> {
                (receiver as RefreshHandler).refresh(false)
                Unit
            }
            // Builds eight flows from store.events, each through EventFilter with its own number,
            // and merges them with hi.g_2.a. The merged flow then passes through a PipelineStep,
            // ScopedActions for the store and the monitor, and a MonitorStep. collect() takes no
            // action of its own, so the effects come only from those steps, and the block suspends
            // until the chain completes.
            2 -> {
                val monitor = receiver as EventMonitor
                val store = monitor.store
                val events = store.events
                val flow0 = Zi.t_2.v(X2.o_2(EventFilter(events, null, 5)), EventTransform(4, null, store))
                val flow1 = Zi.t_2.v(hi.g_2.b(X2.o_2(EventFilter(events, null, 3))), EventTransform(2, null, store))
                val flow2 = Zi.t_2.v(hi.g_2.b(X2.o_2(EventFilter(events, null, 4))), EventTransform(3, null, store))
                val flow3 = EventFlow(X2.o_2(EventFilter(events, null, 7)), store, 2)
                val flow4 = Zi.t_2.v(hi.g_2.b(X2.o_2(EventFilter(events, null, 0))), EventTransform(0, null, store))
                val flow5 = Zi.t_2.v(hi.g_2.b(X2.o_2(EventFilter(events, null, 1))), EventTransform(1, null, store))
                val flow6 = EventFlow(hi.g_2.b(X2.o_2(EventFilter(events, null, 6))), store, 1)
                val source7 = hi.g_2.b(X2.o_2(EventFilter(events, null, 2)))
                val merged = hi.g_2.a(flow0, flow1, flow2, flow3, flow4, flow5, flow6, EventFlow(source7, store, 0))
                val stepped = Zi.y_2(merged, PipelineStep(3, null, 1))
                val withStore = Zi.y_2(stepped, ScopedAction(store, null, 3), 4)
                val withMonitor = Zi.y_2(withStore, ScopedAction(monitor, null, 4), 4)
                Zi.y_2(withMonitor, MonitorStep(monitor, null, 0)).collect()
                Unit
            }
            // Same shape as kind 2 for a StateObserver: eight StoreFlows over EventStream numbers
            // 6 to 13 are merged, stepped through the store and the observer, then collected.
            4 -> {
                val observer = receiver as StateObserver
                val store = observer.store
                val events = store.events
                val flow0 = StoreFlow(Zi.y_2(EventStream(events, 10), ScopedStep(store, null, 1), 4), store, 4)
                val flow1 = StoreFlow(Zi.y_2(EventStream(events, 12), FlowStep(2, null, 6), 4), store, 6)
                val flow2 = StoreFlow(Zi.y_2(EventStream(events, 11), FlowStep(2, null, 5), 4), store, 5)
                val flow3 = StoreFlow(Zi.y_2(EventStream(events, 9), FlowStep(2, null, 4), 4), store, 3)
                val flow4 = StoreFlow(Zi.y_2(EventStream(events, 8), FlowStep(2, null, 3), 4), store, 2)
                val flow5 = StoreFlow(Zi.y_2(EventStream(events, 7), FlowStep(2, null, 2), 4), store, 1)
                val flow6 = StoreFlow(Zi.y_2(EventStream(events, 6), FlowStep(2, null, 1), 4), store, 0)
                val source7 = Zi.y_2(EventStream(events, 13), FlowStep(2, null, 7), 4)
                val merged = hi.g_2.a(flow0, flow1, flow2, flow3, flow4, flow5, flow6, StoreFlow(source7, store, 7))
                val stepped = Zi.y_2(merged, PipelineStep(3, null, 0))
                val withStore = Zi.y_2(stepped, ScopedAction(store, null, 2), 4)
                val withObserver = Zi.y_2(withStore, ScopedAction(observer, null, 6), 4)
                Zi.y_2(withObserver, MonitorStep(observer, null, 2)).collect()
                Unit
            }
            // Suspends for as long as owner.stream keeps emitting, with StateCollector(owner, 4)
            // receiving each value.
            5 -> {
                val owner = receiver as StreamOwner
                owner.stream.collect(StateCollector(owner, 4))
                Unit
            }
            // Tells every registered Firebase sessions subscriber about the new session id and
            // logs each notice. With no subscribers, nothing is sent or logged.
            6 -> {
                val sessionId = receiver as String
                for (subscriber in FirebaseSessionsDependencies.getRegisteredSubscribers().values) {
                    subscriber.onSessionChanged(SessionSubscriber.SessionDetails(sessionId))
                    Log.d(
                        "SessionLifecycleClient",
                        "Notified ${subscriber.sessionSubscriberName} of new session $sessionId",
                    )
                }
                Unit
            }
            // Copies the checker's current answers into the two states once. Later changes to the
            // checker are not followed here.
            9 -> {
                val holder = receiver as OrderViewModelHolder
                val checker = holder.checker
                holder.enabledState.value = checker.isEnabled()
                holder.availableState.value = Checks.isAvailable(checker.source)
                Unit
            }
            // Kind 10, the wrapped suspend function, is SuspendLambdaAdapter's.
            10 -> SuspendLambdaAdapter(kind, receiver).invoke(scope)
            // With collectLatest, a new UI change cancels the handling still running for the one
            // before it.
            11 -> {
                val detector = receiver as DeadClickDetector
                (detector.logger as Logger).debug("Starting UI change signal collection for dead click detection")
                val uiChanges = (detector.uiChangeTracker as UiChangeTracker).uiChanges
                uiChanges.collectLatest(ScopedAction(detector, null, 14))
                Unit
            }
            12 -> {
                (receiver as PendingTask).run()
                Unit
            }
            13 -> {
                (receiver as ToggleViewModel).isActive.value = false
                Unit
            }
            14 -> {
                (receiver as AccountViewModel).isProcessing.value = false
                Unit
            }
            // Empties both stores, resets the tracker and zeroes both timestamps, in that order.
            15 -> {
                val cleaner = receiver as SessionCleaner
                cleaner.cacheStore.clear()
                cleaner.userStore.clear()
                cleaner.tracker.reset()
                val timestamps = cleaner.timestamps
                timestamps.lastSyncTime = 0L
                timestamps.lastFetchTime = 0L
                Unit
            }
            17 -> {
                (receiver as ListViewModelC).events.emit(ErrorStateC())
                Unit
            }
            18 -> {
                (receiver as AnimatedState).animatable.animateTo(0f)
                Unit
            }
            // Returns the Deferred's value; if the Deferred failed, await rethrows its exception
            // here.
            20 -> (receiver as Deferred<*>).await()
            19 -> {
                (receiver as Action).invoke()
                Unit
            }
            // Uses the cached settings when present and fetches them otherwise. Only countries
            // with a non-empty iso, charity terms URL and privacy URL are kept, so the !! below
            // cannot fail. A country with an iso but no privacy URL is dropped. With null settings
            // or no sortedCountries, the picker gets an empty list.
            23 -> {
                val viewModel = receiver as CountryPickerViewModel
                val repository = viewModel.settingsRepository
                val settings: AppSettings? = repository.cachedSettings ?: repository.fetchSettings()
                val countries = settings?.sortedCountries
                    ?.filter { country ->
                        !country.iso.isNullOrEmpty() &&
                            !country.charityTermsUrl.isNullOrEmpty() &&
                            !country.privacyUrl.isNullOrEmpty()
                    }
                    ?.map { country ->
                        com.app.tgtg.feature.logincharity.ui.model.Country(
                            country.iso!!,
                            country.charityTermsUrl!!,
                            country.displayName,
                            country.privacyUrl!!,
                        )
                    }
                    ?: emptyList()
                viewModel.state.value = CountryPickerState(countries = countries)
                Unit
            }
            // Suspends while the view model's events are collected into
            // PostPurchaseStateCollector, and returns what collect returns.
            24 -> {
                val activity = receiver as PostPurchaseActivity
                activity.viewModel.events.collect(PostPurchaseStateCollector(activity))
            }
            // Same shape as kind 2 over store.state: five flows keyed by EventFilter numbers 8 to
            // 12 are merged, stepped through the store and the view model, then collected.
            26 -> {
                val viewModel = receiver as FillerViewModelC
                val store = viewModel.store
                val state = store.state
                val flow0 = Zi.t_2.v(X2.o_2(EventFilter(state, null, 12)), StoreTransform(null, store))
                val flow1 = SwitchingFlowCollectorC(X2.o_2(EventFilter(state, null, 9)), store, 1)
                val flow2 = SwitchingFlowCollectorC(X2.o_2(EventFilter(state, null, 11)), store, 3)
                val flow3 = SwitchingFlowCollectorC(X2.o_2(EventFilter(state, null, 8)), store, 0)
                val source4 = X2.o_2(EventFilter(state, null, 10))
                val merged = hi.g_2.a(flow0, flow1, flow2, flow3, SwitchingFlowCollectorC(source4, store, 2))
                val stepped = Zi.y_2(merged, PipelineStep(3, null, 3))
                val withStore = Zi.y_2(stepped, ScopedAction(store, null, 25), 4)
                val withViewModel = Zi.y_2(withStore, ScopedAction(viewModel, null, 29), 4)
                Zi.y_2(withViewModel, MonitorStep(viewModel, null, 3)).collect()
                Unit
            }
            // Suspends while the UI state is collected into StateCollector(activity, 12).
            27 -> {
                val activity = receiver as MainActivity
                activity.viewModel.uiState.collect(StateCollector(activity, 12))
            }
            else -> {
                (receiver as StartupTask).execute()
                Unit
            }
        }
}
