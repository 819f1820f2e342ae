/*
 * Routes each value a flow emits to one of many small handlers, chosen by the mode fixed at
 * construction, with primary and secondary cast to whatever that handler needs. The handlers
 * update Compose state, drive ripple and focus highlights, map press positions, rebuild
 * navigation, post to view models and request more list items. Several handlers act as flow
 * operators: they emit mapped values or Unit to a downstream collector held in primary. Any mode
 * that has no branch of its own, negatives included, takes the final branch, which sends a signup
 * result to its view model. A mode paired with the wrong argument types fails only at the casts,
 * when a value arrives.
 */
@file:Suppress("UNCHECKED_CAST", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.account

import adaptive.AdaptiveState
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.widget.Toast
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.TweenSpec
import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.isSpecified
import androidx.compose.ui.node.invalidateDraw
import androidx.navigation.NavGraph
import app.events.ShowDialog
import app.events.ShowSnackBar
import app.feature.activityhooks.HiddenStoresViewModel
import app.history.HistoryListViewModel
import app.storeview.StoreViewModel
import com.app.tgtg.R
import com.app.tgtg.feature.postpurchase.PostPurchaseActivity
import com.app.tgtg.feature.tabprofile.manageaccount.hiddenstores.network.model.HiddenStoreUnlockState
import com.app.tgtg.model.remote.item.StoreInformation
import com.app.tgtg.model.remote.specialrewards.SpecialReward
import com.app.tgtg.model.remote.user.response.MoneySavedResponse
import events.Event
import highlight.HighlightLayer
import hinge.HingeInfo
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import material.FocusHighlightNode
import util.once.OneShotValue
import pointer.MappedPressSource
import posture.DevicePosture
import posture.HingeBounds
import ripple.RippleAnimations
import ripple.RippleIndicationNode
import saveable.SaveableEntry
import signup.SignupResult
import specialrewards.SpecialRewardsViewModel
import state.ObservableValue
import storelogin.ui.bindings.StoreSignupViewModel
import sync.StateChange
import sync.StateSynchronizer
import tracking.TrackingEvent
import windowinfo.WindowInfo

/**
 * Flow collector shared by several screens: [mode] selects the behaviour,
 * [primary] and [secondary] hold the values it works on.
 */
class ActionCollector(
    val mode: Int,
    val primary: Any?,
    val secondary: Any?
) : FlowCollector<Any?> {

    /**
     * Builds the mode 9 collector, with the graph as primary and the activity as secondary, so
     * each emitted reward rebuilds the activity's navigation graph.
     */
    constructor(scope: CoroutineScope, graph: NavGraph, activity: PostPurchaseActivity) : this(9, graph, activity)

    /**
     * Builds the mode 2 collector: each emitted number goes to block, and the result goes to
     * callback.
     */
    constructor(block: suspend (Long) -> Any?, callback: (Any?) -> Unit) : this(2, block, callback)

    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                // Flags the selected month when no bags were saved in it
                val index = (value as Number).toInt()
                // The safe-call chain makes the comparison false when the response or the entry is
                // null, so the flag is cleared rather than set.
                val response = primary as MoneySavedResponse?
                val noBags = response?.moneySavedList?.get(index)?.magicBagCount == 0
                (secondary as MutableState<Boolean>).value = noBags
            }
            1 -> {
                // The value must be a Pair: first is taken as the posture and second as the hinge.
                val (posture, hinge) = value as Pair<DevicePosture, HingeInfo>
                val bounds = hinge.bounds
                // Flattens the hinge's bounds rectangle into its four edges, next to its state and
                // separation flag.
                val hingeBounds = HingeBounds(
                    hinge.state,
                    hinge.isSeparating,
                    bounds.left,
                    bounds.top,
                    bounds.right,
                    bounds.bottom
                )
                (primary as ObservableValue).value = AdaptiveState(secondary as WindowInfo, posture, hingeBounds)
            }
            2 -> {
                val time = (value as Number).toLong()
                val block = primary as suspend (Long) -> Any?
                val callback = secondary as (Any?) -> Unit
                // Both block and callback run on the main dispatcher, and emit suspends until they
                // return, so values are handled one at a time and in order.
                withContext(Dispatchers.Main) {
                    callback(block(time))
                }
            }
            3 -> {
                val target = value as Offset
                val animatable = primary as Animatable<Offset, AnimationVector2D>
                val current = animatable.value
                // Animate only vertical moves between known positions, otherwise jump
                if (current.isSpecified && target.isSpecified && current.y != target.y) {
                    (secondary as CoroutineScope).launch {
                        // Launched in the secondary scope, so emit returns at once; a later target
                        // starts a new animateTo, which cancels this one.
                        animatable.animateTo(target)
                    }
                } else {
                    // Example: current (0,0) and target (10,0) have equal y, so the offset snaps
                    // instead of animating; snapTo also stops any running animation.
                    animatable.snapTo(target)
                }
            }
            4 -> {
                // Forwards the watched table names that were invalidated
                val downstream = primary as FlowCollector<Set<String>>
                val invalidated = value as Set<String>
                val tables = secondary as Array<String>
                // Example: watched tables ["Orders","Items"] and invalidated {"orders"} give
                // {"Orders"}; the watched spelling is kept, and a name that matches twice is added
                // once.
                val matched = buildSet {
                    for (table in tables) {
                        for (name in invalidated) {
                            if (table.equals(name, ignoreCase = true)) {
                                add(table)
                            }
                        }
                    }
                }
                // Nothing is emitted when no watched table changed, so downstream only ever sees
                // non-empty sets.
                if (matched.isNotEmpty()) {
                    downstream.emit(matched)
                }
            }
            5 -> {
                val interaction = value as Interaction
                val node = primary as RippleIndicationNode
                if (interaction is PressInteraction) {
                    // A press reaches the ripple only once the node has a valid size; until then
                    // it waits in pendingInteractions.
                    if (node.hasValidSize) {
                        node.handlePress(interaction)
                    } else {
                        node.pendingInteractions.add(interaction)
                    }
                } else {
                    val scope = secondary as CoroutineScope
                    // The highlight layer is created on the first non-press interaction, stored on
                    // the node, and a redraw is requested.
                    val layer = node.stateLayer ?: HighlightLayer(node.bounded, node.rippleAlpha).also {
                        node.invalidateDraw()
                        node.stateLayer = it
                    }
                    val interactions = layer.interactions
                    // A start interaction is pushed, and its matching end removes the paired
                    // start; any other type returns before the layer is touched.
                    when (interaction) {
                        is HoverInteraction.Enter -> interactions.add(interaction)
                        is HoverInteraction.Exit -> interactions.remove(interaction.enter)
                        is FocusInteraction.Focus -> interactions.add(interaction)
                        is FocusInteraction.Unfocus -> interactions.remove(interaction.focus)
                        is DragInteraction.Start -> interactions.add(interaction)
                        is DragInteraction.Stop -> interactions.remove(interaction.start)
                        is DragInteraction.Cancel -> interactions.remove(interaction.start)
                        else -> return
                    }
                    // The newest interaction still open decides the highlight: hover then focus
                    // leaves focus on top, and ending focus falls back to hover.
                    val newInteraction = interactions.lastOrNull()
                    // Alpha is animated only when the top interaction changes, so events that
                    // leave the same top do not restart an animation.
                    if (layer.currentInteraction != newInteraction) {
                        if (newInteraction != null) {
                            val alphas = layer.rippleAlpha()
                            val isHover = newInteraction is HoverInteraction.Enter
                            val targetAlpha = when {
                                isHover -> alphas.hoveredAlpha
                                newInteraction is FocusInteraction.Focus -> alphas.focusedAlpha
                                newInteraction is DragInteraction.Start -> alphas.draggedAlpha
                                else -> 0f
                            }
                            val incomingSpec = when {
                                isHover -> RippleAnimations.defaultSpec
                                // Focus and drag fade in with a 45 ms linear tween, while hover
                                // uses the shared default spec.
                                newInteraction is FocusInteraction.Focus -> TweenSpec<Float>(durationMillis = 45, easing = LinearEasing)
                                newInteraction is DragInteraction.Start -> TweenSpec<Float>(durationMillis = 45, easing = LinearEasing)
                                else -> RippleAnimations.defaultSpec
                            }
                            scope.launch {
                                layer.alpha.animateTo(targetAlpha, incomingSpec)
                            }
                        } else {
                            val previous = layer.currentInteraction
                            // Fading out after a drag uses a 150 ms linear tween; every other end
                            // uses the default spec.
                            val outgoingSpec = if (previous is DragInteraction.Start) {
                                TweenSpec<Float>(durationMillis = 150, easing = LinearEasing)
                            } else {
                                RippleAnimations.defaultSpec
                            }
                            scope.launch {
                                layer.alpha.animateTo(0f, outgoingSpec)
                            }
                        }
                        // Recorded right after the launch, so the next event compares against the
                        // new top even while the fade is still running.
                        layer.currentInteraction = newInteraction
                    }
                }
            }
            6 -> {
                val interaction = value as Interaction
                // primary is a focus list shared across emits and changed in place; each Focus
                // stays in it until its own Unfocus arrives.
                val focusInteractions = primary as ArrayList<Interaction>
                if (interaction is FocusInteraction.Focus) {
                    focusInteractions.add(interaction)
                } else if (interaction is FocusInteraction.Unfocus) {
                    focusInteractions.remove(interaction.focus)
                }
                // Focused while any Focus is still open; other interaction types leave the list as
                // it is but still recheck.
                val focused = focusInteractions.isNotEmpty()
                val node = secondary as FocusHighlightNode
                // Only a change in focus state writes the node and invalidates its highlight.
                if (focused != node.isFocused) {
                    node.isFocused = focused
                    node.invalidateHighlight()
                }
            }
            7 -> {
                // A false value does nothing; a true value shows a short toast from the activity
                // and then runs the secondary callback.
                if (value as Boolean) {
                    val context: Context = primary as Activity
                    Toast.makeText(context, context.getString(2132018205), Toast.LENGTH_SHORT).show()
                    (secondary as () -> Unit)()
                }
            }
            8 -> {
                // Shifts press positions by the source's delta and keeps releases/cancels paired with them
                val source = secondary as MappedPressSource
                val mappedPresses = source.mappedPresses
                val interaction = value as Interaction
                // Example: a press at (50,80) with delta (10,20) becomes a press at (40,60), and
                // its later release or cancel is rebuilt around that same mapped press.
                val mapped: Interaction = when (interaction) {
                    is PressInteraction.Press -> {
                        val press = PressInteraction.Press(interaction.pressPosition - source.delta)
                        mappedPresses[interaction] = press
                        press
                    }
                    is PressInteraction.Release -> {
                        val press = mappedPresses.remove(interaction.press)
                        // A release or cancel whose press was never mapped passes through
                        // unchanged.
                        if (press != null) PressInteraction.Release(press) else interaction
                    }
                    is PressInteraction.Cancel -> {
                        val press = mappedPresses.remove(interaction.press)
                        if (press != null) PressInteraction.Cancel(press) else interaction
                    }
                    else -> interaction
                }
                (primary as FlowCollector<Interaction>).emit(mapped)
            }
            9 -> {
                val reward = value as SpecialReward?
                val activity = secondary as PostPurchaseActivity
                val graph = primary as NavGraph
                // A reward opens the graph at the reward modal, passing the reward as
                // SPECIAL_REWARD; null opens the sharing modal with SHARING_URL read from the view
                // model's saved state.
                if (reward != null) {
                    // The start destination is set before setGraph, so the new graph opens at it.
                    graph.setStartDestination(R.id.specialRewardsModal)
                    val bundle = Bundle()
                    bundle.putParcelable("SPECIAL_REWARD", reward)
                    activity.navController.setGraph(graph, bundle)
                } else {
                    graph.setStartDestination(R.id.specialRewardsModalSharing)
                    val bundle = Bundle()
                    bundle.putString("SHARING_URL", activity.viewModel.savedStateHandle.get<String>("SHARING_URL"))
                    activity.navController.setGraph(graph, bundle)
                }
            }
            10 -> {
                // After the outcome is posted and the attempt time is cleared, Unit is emitted to
                // the downstream collector in primary.
                val viewModel = secondary as HiddenStoresViewModel
                val state = value as HiddenStoreUnlockState?
                viewModel.loadingState.postValue(
                    state == HiddenStoreUnlockState.OK || state == HiddenStoreUnlockState.ALREADY_UNLOCKED
                )
                // Posts the unlock's outcome (true for OK or ALREADY_UNLOCKED, false for any other
                // state, including null), then resets the last attempt time.
                viewModel.itemRepository.lastAttemptMillis = 0L
                (primary as FlowCollector<Unit>).emit(Unit)
            }
            11 -> {
                // Stores the first value matching the predicate and stops the flow
                val predicate = primary as suspend (Any?) -> Boolean
                // Values that fail the predicate are dropped and collection goes on; on a match,
                // the abort exception carries this collector as its owner, so the operator that
                // owns it can tell its own abort apart.
                if (predicate(value)) {
                    (secondary as Ref.ObjectRef<Any?>).element = value
                    throw AbortFlowException(this)
                }
            }
            12 -> {
                // showSnackbar suspends until the snackbar is dismissed or acted on, so later
                // events wait; other Event types are ignored.
                when (val event = value as Event) {
                    is ShowSnackBar -> (primary as SnackbarHostState).showSnackbar(event.type.name)
                    is ShowDialog -> (secondary as MutableState<Boolean>).value = true
                }
            }
            // Posts the store information, which may be null, and then signals downstream with
            // Unit.
            13 -> {
                (secondary as StoreViewModel).storeInformation.postValue(value as StoreInformation?)
                (primary as FlowCollector<Unit>).emit(Unit)
            }
            14 -> {
                // The redeem action is tracked for every value, null included; only a non-null
                // reward sets the flag.
                if ((value as SpecialReward?) != null) {
                    (secondary as MutableState<Boolean>).value = true
                }
                (primary as SpecialRewardsViewModel).tracker.track(TrackingEvent.ACTION_REDEEM_SPECIAL_REWARD)
            }
            15 -> {
                // Loads more history once the last item becomes visible
                val visibleItems = value as List<LazyListItemInfo>
                val viewModel = primary as HistoryListViewModel
                // Nothing is requested while a load is running, or when no items are visible.
                if (visibleItems.isNotEmpty() && !(viewModel.loading.value as Boolean)) {
                    val listState = secondary as LazyListState
                    val loadMore = { viewModel.loadMore() }
                    val lastVisible = visibleItems.last()
                    val totalCount = listState.layoutInfo.totalItemsCount
                    // Example: with 20 items, a last visible index of 19 gives 19 >= 19 and
                    // requests more, while index 18 does not.
                    if (lastVisible.index >= totalCount - 1) {
                        loadMore()
                    }
                }
            }
            // Hands each state change, together with the saveable entry in secondary, to the
            // synchronizer.
            16 -> {
                (primary as StateSynchronizer).apply(secondary as SaveableEntry, value as StateChange)
            }
            else -> {
                (secondary as StoreSignupViewModel).events.send(OneShotValue(value as SignupResult?))
                (primary as FlowCollector<Unit>).emit(Unit)
            }
        }
    }
}
