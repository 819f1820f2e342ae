@file:Suppress("UNCHECKED_CAST")

package app.coroutine

import android.widget.PopupWindow
import com.app.tgtg.feature.itemview.legacy.ItemViewActivityLegacy
import com.app.tgtg.feature.tabprofile.manageaccount.hiddenstores.network.model.request.RemoveHiddenStoreRequest
import com.app.tgtg.model.remote.item.response.BasicItem
import app.compose.snapshot.BranchingSuspendLambda
import core.BlockFlow
import app.feature.activityhooks.HiddenStoresViewModel
import app.coroutine2.ItemLoaded
import itemlist.ListOptions
import items.ItemsRefreshTask
import itemutils.BasicItemUtils
import app.itemview.ItemViewModel
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.runBlocking
import pipeline.EventQueue
import pipeline.QueueMessage
import pipeline.QueueMessageType
import support.ItemListViewModel
import tracking.TrackingEvent as TrackingAction
import analytics.screens.TrackingKey as TrackingParameter
import analytics.screens.AnalyticsValue as TrackingValue

/**
 * One suspend block among several, chosen by [kind]. [target] is the receiver of the block
 * (or the value it is invoked with), [argument] the value captured when it was created. The blocks
 * that the tree does not start stand in SuspendTaskLambdaKinds.
 */
class SuspendTaskLambda : (Any?, Continuation<Any?>) -> Any? {
    private val kind: Int
    private val argument: Any?
    private var target: Any? = null

    // The completion passed here is not kept; the one given to invoke runs the block.
    constructor(argument: Any?, completion: Continuation<*>?, kind: Int) {
        this.kind = kind
        this.argument = argument
    }

    constructor(target: Any?, argument: Any?, completion: Continuation<*>?, kind: Int) {
        this.kind = kind
        this.target = target
        this.argument = argument
    }

    /**
     * Each invocation gets a fresh instance. For kinds 3, 5, 7, 8, 17, 18, 20, 21 and 24 the
     * invoke value becomes the target. Kind 6 uses only the argument. The remaining listed kinds
     * keep their stored target and ignore the value. Any other kind is rebuilt as 29, which run
     * handles in its else branch.
     */
    fun create(value: Any?, completion: Continuation<*>): SuspendTaskLambda = when (kind) {
        3, 5, 7, 8, 17, 18, 20, 21, 24 -> SuspendTaskLambda(argument, completion, kind).also { it.target = value }
        6 -> SuspendTaskLambda(argument, completion, 6)
        0, 1, 2, 9, 10, 11, 12, 13, 14, 15, 16, 19, 22, 23, 25, 26, 27, 28 ->
            SuspendTaskLambda(target, argument, completion, kind)
        else -> SuspendTaskLambda(target, argument, completion, 29)
    }

    /**
     * Runs on the caller's thread until the first suspension. It returns either the block's result
     * or the suspended marker, so a target set by create never leaks into a later call.
     */
    override fun invoke(value: Any?, completion: Continuation<Any?>): Any? =
        create(value, completion)::run.startCoroutineUninterceptedOrReturn(completion)

    private suspend fun run(): Any? = when (kind) {
        7 -> {
            val queue = argument as EventQueue
            // Allows one pending flush timer at a time. Nothing is scheduled once the scope is
            // inactive or the queue has stopped.
            if (!(target as CoroutineScope).isActive || !queue.running || queue.flushScheduled) {
                Unit
            } else {
                queue.flushScheduled = true
                delay(queue.amplitude.configuration.flushIntervalMillis)
                // trySend does not suspend. Clearing the flag afterwards lets the next event
                // schedule another flush.
                queue.writeChannel.trySend(QueueMessage(QueueMessageType.FLUSH, null))
                queue.flushScheduled = false
                Unit
            }
        }
        8 -> {
            val viewModel = argument as ItemListViewModel
            val collector = target as FlowCollector<Any?>
            val refresher = viewModel.refresher
            val state = viewModel.state
            // runBlocking holds the calling thread until the refresh task completes, so the state
            // update below sees its outcome.
            runBlocking(block = ItemsRefreshTask(refresher, null, 1) as suspend CoroutineScope.() -> Any?)
            // Only an ItemLoaded state is rewritten. Any other state is emitted as it is.
            state.update { current ->
                if (current is ItemLoaded) {
                    ItemLoaded.copy(current, null, null, ListOptions.copy(current.options, 55), 0L, 191)
                } else {
                    current
                }
            }
            collector.emit(state.value)
            Unit
        }
        13 -> {
            val viewModel = target as HiddenStoresViewModel
            val service = viewModel.hiddenStoresService
            val storeId = BasicItemUtils.getStore(argument as BasicItem).storeId
            val request = RemoveHiddenStoreRequest(storeId)
            // Collecting with no action just runs the removal call and discards its values. The
            // list is reloaded only after it completes without throwing.
            BlockFlow(BranchingSuspendLambda(service, request, null, 13)).collect()
            viewModel.loadHiddenItems()
            Unit
        }
        25 -> {
            delay(200L)
            val activity = target as ItemViewActivityLegacy
            val window = argument as PopupWindow
            window.showAsDropDown(activity.binding.priceView.ivDynamicPricingAnimated, 0, 0, 80)
            Unit
        }
        26 -> {
            val item = argument as BasicItem
            val viewModel = target as ItemViewModel
            val result = viewModel.discoverRepository.toggleFavorite(item)
            result.onSuccess {
                // The local flag flips only after the server accepts the toggle. The tracking
                // check reads the new value, so only adding a favourite is tracked.
                BasicItemUtils.setFavorite(item, !item.favorite)
                viewModel.favoriteState.value = item.favorite
                if (item.favorite) {
                    viewModel.trackingHelper.tracker.trackEvent(
                        TrackingAction.ACTION_ADD_TO_FAVORITES,
                        mapOf(
                            TrackingParameter.SOURCE to TrackingValue("Item"),
                            TrackingParameter.ITEM_TYPE to TrackingValue(BasicItemUtils.getItemTypeTrackingValue(item))
                        )
                    )
                }
                viewModel.favoritesRefresher.refresh()
            }
            Unit
        }
        else -> throw IllegalArgumentException("SuspendTaskLambda has no kind $kind")
    }
}
