/*
 * Runs one of many small suspend jobs: saving brief orders, setting up analytics identity storage,
 * running migrations, draining a message actor, scheduling event flushes, forwarding flows,
 * feeding LiveData and updating baskets. The integer kind picks the job, and argument and target
 * supply its inputs. invoke does not run this object's own block; it calls create to copy kind,
 * target and argument into a new SuspendTaskLambda and then starts that object's run with the
 * caller's completion. Kinds built with the two-argument constructor get their target from the
 * value passed to invoke. The other kinds carry their target from creation.
 */
@file:Suppress("UNCHECKED_CAST")

package app.coroutine

import android.widget.PopupWindow
import androidx.lifecycle.CoroutineLiveData
import androidx.lifecycle.LiveDataScopeImpl
import app.basket.BasketViewModel
import app.basket.BasketWarning
import brief.BriefOrderTransaction
import channelflow.ChannelFlowSource
import channelflow.ForwardingCollector
import channelflow.OperatorFlow
import com.amplitude.android.Amplitude
import com.amplitude.android.Configuration
import com.app.tgtg.feature.itemview.legacy.ItemViewActivityLegacy
import com.app.tgtg.feature.main.MainActivity
import com.app.tgtg.feature.tabprofile.manageaccount.hiddenstores.network.model.request.RemoveHiddenStoreRequest
import com.app.tgtg.feature.tabprofile.manageaccount.hiddenstores.network.model.request.UnlockHiddenStoreRequest
import com.app.tgtg.model.local.BasketManager
import com.app.tgtg.model.local.GenericErrors
import com.app.tgtg.model.remote.brief.BriefOrder
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.manufacturer.request.BasketRequest
import app.compose.snapshot.BranchingSuspendLambda
import core.BlockFlow
import core.DataStoreCore
import core.InitScope
import core.MigrationApi
import core.MigrationRunner
import core.StoredData
import database.DatabaseUtil
import analytics.AmplitudeDestination
import events.BaseEvent
import favorites.FavoriteListViewModel
import flowops.FlowTransform
import flowsupport.ChannelForwardingCollector
import flowsupport.CompletionFlow
import app.feature.activityhooks.HiddenStoresViewModel
import hiddenstores.UnlockCompletionHandler
import hiddenstoresapi.UnlockHiddenStoreCall
import identity.Identity
import identity.IdentityStorageConfig
import identity.IdentityUpdateType
import interceptstorage.InterceptedIdentifyStorage
import app.coroutine2.ItemLoaded
import itemlist.ListOptions
import items.ItemsRefreshTask
import itemutils.BasicItemUtils
import app.itemview.ItemViewModel
import java.io.File
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.runBlocking
import livedata.Event
import livedatasupport.LiveDataBlockRunner
import logging.AppLog
import main.BasketStateLambda
import app.delivery.feed.BasketFragment
import app.delivery.feed.ManufacturerItemsViewModel
import model.RecipeRequest
import navigation.NavigationHandler
import pipeline.EventQueue
import pipeline.QueueMessage
import pipeline.QueueMessageType
import app.feature.recipegenerator.DateSelectionHandler
import app.discover.ActivityRefresher
import support.ItemListViewModel
import support.MessageActor
import tracking.TrackingEvent as TrackingAction
import trackingparams.TrackingParameter
import trackingparams.TrackingValue
import trackingutil.TrackingProperties
import uievents.DismissEvent
import util.ValueHolder

/**
 * One suspend block among several, chosen by [kind]. [target] is the receiver of the block
 * (or the value it is invoked with), [argument] the value captured when it was created.
 *
 * SuspendTaskLambda's blocks that the tree does not start: blocks over classes that no file declares and of
 * screens not yet written. Left out of the build (build/excluded.txt): SuspendTaskLambda holds the blocks that
 * the tree starts.
 */
internal class SuspendTaskLambdaKinds : (Any?, Continuation<Any?>) -> Any? {
    /**
     * Picks the branch in run and in create. run has no branch for 11, 25 or 26, so those kinds,
     * like any kind it does not list, fall through to the final else branch, which updates the
     * manufacturer basket.
     */
    private val kind: Int
    /**
     * Cast to a different type in each branch, so a kind paired with the wrong argument type fails
     * with ClassCastException when it runs.
     */
    private val argument: Any?
    private var target: Any? = null

    // The completion passed here is not kept; the one given to invoke runs the block.
    constructor(argument: Any?, completion: Continuation<*>?, kind: Int) {
        // target stays null here; create fills it from invoke's value for kinds 3, 5, 7, 8, 17,
        // 18, 20, 21 and 24.
        this.kind = kind
        this.argument = argument
    }

    /**
     * Used when the block's receiver is already known at creation; create passes this target on
     * unchanged for the kinds it lists with it.
     */
    constructor(target: Any?, argument: Any?, completion: Continuation<*>?, kind: Int) {
        this.kind = kind
        this.target = target
        this.argument = argument
    }

    /**
     * Always kind 4: run calls the stored function with data.value, and returns the function's
     * result instead of Unit.
     */
    constructor(function: Function2<*, *, *>, data: StoredData, completion: Continuation<*>?) {
        this.kind = 4
        this.target = function
        this.argument = data
    }

    /**
     * Example: with kind 5 and value S, the new object is SuspendTaskLambda(argument, completion,
     * 5) with target S. Kind 6 ignores value entirely. Kinds 0 to 28 not named in an earlier arm,
     * such as 13, keep this object's target. Any kind outside 0 to 28, such as 40, is rebuilt as
     * kind 29.
     */
    fun create(value: Any?, completion: Continuation<*>): SuspendTaskLambda = when (kind) {
        3, 5, 7, 8, 17, 18, 20, 21, 24 -> SuspendTaskLambda(argument, completion, kind).also { it.target = value }
        4 -> SuspendTaskLambda(target as Function2<*, *, *>, argument as StoredData, completion)
        6 -> SuspendTaskLambda(argument, completion, 6)
        0, 1, 2, 9, 10, 11, 12, 13, 14, 15, 16, 19, 22, 23, 25, 26, 27, 28 ->
            SuspendTaskLambda(target, argument, completion, kind)
        else -> SuspendTaskLambda(target, argument, completion, 29)
    }

    /**
     * startCoroutineUninterceptedOrReturn runs the block on the caller's thread without a
     * dispatcher. It returns the block's result at once, or COROUTINE_SUSPENDED when the block
     * suspends, in which case completion later gets the result.
     */
    override fun invoke(value: Any?, completion: Continuation<Any?>): Any? =
        create(value, completion)::run.startCoroutineUninterceptedOrReturn(completion)

    private suspend fun run(): Any? = when (kind) {
        0 -> {
            // Kind 0 saves the order by running a BriefOrderTransaction over the converters'
            // database through DatabaseUtil.performSuspending.
            val converters = (target as BriefOrderRepository).briefOrderConverters
            val order = argument as BriefOrder
            DatabaseUtil.performSuspending(converters.database, BriefOrderTransaction(converters, order, 1), false, true)
            Unit
        }
        1 -> {
            // Kind 1 reads the intercept settings from argument's configuration but installs both
            // storages on target; the branch's result is true.
            val amplitude = argument as Amplitude
            val client = target as Amplitude
            // Storage for identify events held back before they are sent
            val configuration = amplitude.configuration as Configuration
            // The preferences file is named per Amplitude instance, so two instances keep separate
            // held-back identifies; mode 0 is Context.MODE_PRIVATE.
            val sharedPreferences = configuration.context.getSharedPreferences(
                "amplitude-identify-intercept-" + configuration.instanceName, 0
            )
            val instanceName = configuration.instanceName
            val logger = configuration.loggerProvider.getLogger(amplitude)
            val interceptDirectory = File(configuration.storageDirectory(), "identify-intercept")
            client.identifyInterceptStorage = InterceptedIdentifyStorage(
                instanceName, logger, sharedPreferences, interceptDirectory, amplitude.diagnostics
            )
            val clientConfiguration = client.configuration as Configuration
            // The identity store's config comes from the client's own configuration, with
            // "identity" as the fixed storage name.
            val identityConfig = IdentityStorageConfig(
                clientConfiguration.instanceName,
                clientConfiguration.apiKey,
                clientConfiguration.identityStorageProvider,
                clientConfiguration.storageDirectory(),
                "identity",
                clientConfiguration.loggerProvider.getLogger(client)
            )
            client.identityStorage = clientConfiguration.identityStorageProvider.getIdentityStorage(identityConfig)
            // Runs last, after identifyInterceptStorage and identityStorage are both assigned on
            // the client.
            Amplitude.restoreIdentity(amplitude, identityConfig)
            true
        }
        2 -> {
            val client = target as Amplitude
            // Kind 2 suspends until the client reports whether it is built. When it reports false,
            // no identity is changed.
            if (client.isBuilt.await()) {
                val identityManager = client.idContainer().identityManager
                val identity = identityManager.getIdentity()
                // Replaces only the user id with argument and keeps the current device id.
                identityManager.setIdentity(Identity(argument as String, identity.deviceId), IdentityUpdateType.Updated)
            }
            Unit
        }
        3 -> {
            // Kind 3 runs argument's migrations against target's MigrationApi.
            MigrationRunner.runMigrations(argument as List<Any?>, target as MigrationApi)
            Unit
        }
        4 -> {
            val block = target as suspend (Any?) -> Any?
            block((argument as StoredData).value)
        }
        5 -> {
            // Kind 5 initializes the store, with target as the scope passed to initialize.
            DataStoreCore.initialize(argument as DataStoreCore, target as InitScope)
            Unit
        }
        6 -> {
            val actor = argument as MessageActor
            // Kind 6 requires a positive pending count, otherwise it throws IllegalStateException.
            // Each pass checks the scope is still active, suspends on receive until a message
            // arrives, consumes it and decrements the count. Example: a count of 3 consumes three
            // messages and ends at 0. Because the check is decrementAndGet, a count raised by
            // another thread during the loop keeps it running.
            if (((actor.remainingMessages as ValueHolder).value as AtomicInteger).get() <= 0) {
                throw IllegalStateException("Check failed.")
            }
            // Consume queued messages until none remain
            do {
                (actor.scope as CoroutineScope).coroutineContext.ensureActive()
                val consumeMessage = actor.consumeMessage as suspend (Any?) -> Any?
                val message = (actor.messageQueue as ReceiveChannel<Any?>).receive()
                consumeMessage(message)
            } while (((actor.remainingMessages as ValueHolder).value as AtomicInteger).decrementAndGet() != 0)
            Unit
        }
        7 -> {
            val queue = argument as EventQueue
            // Kind 7 does nothing when the scope is no longer active, the queue is not running, or
            // a flush is already scheduled. Otherwise the flag is set before the delay, so
            // overlapping calls do not queue a second flush during the wait.
            if (!(target as CoroutineScope).isActive || !queue.running || queue.flushScheduled) {
                Unit
            } else {
                queue.flushScheduled = true
                delay(queue.amplitude.configuration.flushIntervalMillis)
                // trySend does not suspend, and its result is not checked; the flag is cleared
                // only after the send attempt.
                queue.writeChannel.trySend(QueueMessage(QueueMessageType.FLUSH, null))
                queue.flushScheduled = false
                Unit
            }
        }
        8 -> {
            // Kind 8 refreshes the list, then resets the options of a loaded state, and finally
            // emits the resulting state to the collector.
            val viewModel = argument as ItemListViewModel
            val collector = target as FlowCollector<Any?>
            val refresher = viewModel.refresher
            val state = viewModel.state
            // coroutineScope suspends until the refresh task completes, so the state
            // update below sees its outcome.
            coroutineScope(ItemsRefreshTask(refresher, null, 1) as suspend CoroutineScope.() -> Any?)
            // update retries its lambda until the compare-and-set succeeds; states other than
            // ItemLoaded pass through unchanged.
            state.update { current ->
                if (current is ItemLoaded) {
                    ItemLoaded.copy(current, null, null, ListOptions.copy(current.options, 55), 0L, 191)
                } else {
                    current
                }
            }
            // Emits state.value read after the update, which includes any change made by other
            // writers in the meantime.
            collector.emit(state.value)
            Unit
        }
        9 -> {
            val handler = target as DateSelectionHandler
            // Kind 9 suspends while it collects the handler's events, passing each one to an
            // ActivityRefresher built around argument's navigation handler.
            handler.events.collect(ActivityRefresher(argument as NavigationHandler, 14))
        }
        10 -> {
            val handler = target as DateSelectionHandler
            // Kind 10 emits the error before the dismiss event, so collectors of errorState see it
            // before uiEvents closes the screen.
            handler.errorState.emit(argument as GenericErrors)
            handler.uiEvents.emit(DismissEvent)
            Unit
        }
        12 -> {
            val recipeService = (target as DateSelectionHandler).recipeService
            // Kind 12 only logs a failure to stop polling; the branch still returns Unit and does
            // not rethrow.
            val result = recipeService.stopPolling(argument as String)
            val error = result.exceptionOrNull()
            if (error != null) {
                AppLog.tree.e(error, "RecipeGeneratorViewModel.stopPollingForRecipe")
            }
            Unit
        }
        13 -> {
            val viewModel = target as HiddenStoresViewModel
            val service = viewModel.hiddenStoresService
            // Kind 13 uses the item's store id for the remove request. collect waits for the
            // request flow to finish before loadHiddenItems runs, so an exception from the flow
            // skips the reload.
            val storeId = BasicItemUtils.getStore(argument as BasicItem).storeId
            val request = RemoveHiddenStoreRequest(storeId)
            BlockFlow(BranchingSuspendLambda(service, request, null, 13)).collect()
            viewModel.loadHiddenItems()
            Unit
        }
        14 -> {
            val viewModel = target as HiddenStoresViewModel
            val service = viewModel.hiddenStoresService
            // Kind 14 builds an unlock request from argument, passes the call's flow through
            // FlowTransform and CompletionFlow with UnlockCompletionHandler, and collects it to
            // the end.
            val request = UnlockHiddenStoreRequest(argument as String)
            val unlockFlow = BlockFlow(UnlockHiddenStoreCall(service, request, null))
            val transformed = FlowTransform(unlockFlow, viewModel, 3)
            CompletionFlow(transformed, UnlockCompletionHandler(viewModel, null, 0)).collect()
            Unit
        }
        15 -> {
            val destination = target as AmplitudeDestination
            // Kind 15: the interceptor may hold the event back by returning null; only a returned
            // event is put into the pipeline.
            val event = destination.identifyInterceptor.intercept(argument as BaseEvent)
            if (event != null) {
                destination.pipeline.put(event)
            }
            Unit
        }
        16 -> {
            val viewModel = target as FavoriteListViewModel
            val repository = viewModel.discoverRepository
            val item = argument as BasicItem
            // Kind 16 sends the item's current favorite flag together with its id and store id.
            val result = repository.setFavorite(
                item.information.itemId,
                item.favorite,
                BasicItemUtils.getStore(item).storeId
            )
            // On failure nothing is marked, refreshed or posted. On success the repository is
            // marked changed and the list is refreshed. The add-to-favorites event is tracked only
            // when the flag is true, so removals are not tracked.
            result.onSuccess {
                repository.favoritesChanged = true
                viewModel.refreshTrigger.refresh()
                viewModel.favoriteEvent.postValue(Event(item.favorite))
                if (item.favorite) {
                    viewModel.tracker.trackEvent(
                        TrackingAction.ACTION_ADD_TO_FAVORITES,
                        mapOf(
                            TrackingParameter.SOURCE to TrackingValue("List"),
                            TrackingParameter.ITEM_TYPE to TrackingValue(BasicItemUtils.getItemTypeTrackingValue(item))
                        )
                    )
                }
            }
            Unit
        }
        // Kinds 17 to 20 forward values. 17 sends a channel source into a producer, 18 runs an
        // operator flow into a collector, 19 collects a flow into a forwarding collector, and 20
        // emits target into argument's collector.
        17 -> {
            (argument as ChannelFlowSource).collectTo(target as ProducerScope<Any?>)
            Unit
        }
        18 -> {
            (argument as OperatorFlow).flowCollect(target as FlowCollector<Any?>)
            Unit
        }
        19 -> {
            (target as Flow<Any?>).collect(argument as ForwardingCollector)
            Unit
        }
        20 -> {
            (argument as FlowCollector<Any?>).emit(target)
            Unit
        }
        21 -> {
            // Kind 21 runs the LiveData block in a scope that wraps the LiveData and target's
            // coroutine context. onDone is called only when the block returns normally, so an
            // exception or cancellation skips it.
            val runner = argument as LiveDataBlockRunner
            val scope = target as CoroutineScope
            val liveDataScope = LiveDataScopeImpl(runner.liveData as CoroutineLiveData<Any?>, scope.coroutineContext)
            val block = runner.block as suspend (LiveDataScopeImpl<Any?>) -> Any?
            block(liveDataScope)
            (runner.onDone as () -> Any?)()
            Unit
        }
        // Kind 22 collects target's flow and forwards each value into argument's producer scope.
        22 -> {
            (target as Flow<Any?>).collect(ChannelForwardingCollector(argument as ProducerScope<Any?>, 1))
            Unit
        }
        23 -> {
            val liveDataScope = target as LiveDataScopeImpl<Any?>
            // Kind 23 clears the LiveData's source before it sets argument as the value.
            liveDataScope.target.clearSource()
            liveDataScope.target.value = argument
            Unit
        }
        24 -> {
            // Kind 24 calls argument's function with target as the scope and discards its result.
            val function = argument as suspend (CoroutineScope) -> Any?
            function(target as CoroutineScope)
            Unit
        }
        // Kind 27 emits argument as the basket view model's current warning.
        27 -> {
            (target as BasketViewModel).warningState.emit(argument as BasketWarning)
            Unit
        }
        28 -> {
            val basketState = (target as MainActivity).basketState
            // collectLatest cancels a still-running action when a newer basket state arrives, so
            // only the latest state's action runs to the end.
            val action = BasketStateLambda(argument as BasketFragment, null, 27) as suspend (Any?) -> Unit
            basketState.collectLatest(action)
            Unit
        }
        else -> {
            // Final branch: kinds 11, 25, 26, 29 and any kind run lists by no other branch. It
            // sends argument's basket update through the repository.
            val viewModel = target as ManufacturerItemsViewModel
            val result = viewModel.repository.updateBasket(argument as BasketRequest)
            // On success the view model's manager is rebuilt from the stored snapshot. A second
            // manager is rebuilt from the current basket and is used only for tracking. Tracking
            // needs that manager and its latest interaction to be non-null; the response is posted
            // either way.
            result.onSuccess { response ->
                viewModel.basketManager = BasketManager()
                    .restoreBasketManager(viewModel.basketSnapshot, viewModel.basketSerializer())
                val manager = BasketManager()
                    .restoreBasketManager(viewModel.currentBasket(), viewModel.basketSerializer())
                if (manager != null) {
                    val latestBasketInteraction = manager.latestBasketInteraction
                    if (latestBasketInteraction != null) {
                        val basketId = manager.getBasketId(viewModel.userRepository.currentUser().userId)
                        val trackingItems = response.getTrackingItem(response.basketItems)
                            .map { it.toTrackingValue() }
                        // A missing price or threshold counts as 0.0. Example: a subtotal of 8.5
                        // against a required amount of 10.0 gives false. A missing threshold gives
                        // 8.5 >= 0.0, which is true. The free delivery flag is worked out the same
                        // way.
                        viewModel.tracker.trackEventProperties(
                            TrackingAction.ACTION_CALL_BASKET,
                            TrackingProperties.of(
                                TrackingParameter.BASKET_ID to TrackingValue(basketId),
                                TrackingParameter.ITEMS to TrackingValue(trackingItems),
                                TrackingParameter.SCREEN to TrackingValue(manager.latestInteractionOrigin?.trackingValue),
                                TrackingParameter.ACTION_TYPE to TrackingValue(latestBasketInteraction.trackingValue),
                                TrackingParameter.CURRENCY to TrackingValue(response.basketSubtotalPrice?.currency),
                                TrackingParameter.TOTAL_QUANTITY to TrackingValue(manager.totalBasketItems),
                                TrackingParameter.TOTAL_PRICE to TrackingValue(response.basketSubtotalPrice?.value),
                                TrackingParameter.MOV_THRESHOLD to TrackingValue(response.requiredAmountToCheckout?.value),
                                TrackingParameter.IS_MOV_ACHIEVED to TrackingValue(
                                    (response.basketSubtotalPrice?.value ?: 0.0) >=
                                        (response.requiredAmountToCheckout?.value ?: 0.0)
                                ),
                                TrackingParameter.FREE_DELIVERY_THRESHOLD to
                                    TrackingValue(response.requiredAmountToFreeDelivery?.value),
                                TrackingParameter.IS_FREE_DELIVERY_ACHIEVED to TrackingValue(
                                    (response.basketSubtotalPrice?.value ?: 0.0) >=
                                        (response.requiredAmountToFreeDelivery?.value ?: 0.0)
                                )
                            )
                        )
                    }
                }
                // basketResult is posted only on success; a failed result posts nothing.
                viewModel.basketResult.postValue(Event(response))
            }
            // Runs whether the result holds a success or a failure, so loading stops in both
            // cases. An exception thrown by updateBasket itself skips it.
            viewModel.loading.postValue(false)
            Unit
        }
    }
}
