/*
 * Packs many small no-argument callbacks into one Function0 class. Each instance stores a kind
 * number plus two untyped values, and invoke switches on kind, casts receiver and argument to the
 * types that branch expects, and runs its action. Callers must pair a kind with values of the
 * matching types, because a mismatch surfaces only as a cast failure when invoke runs. Most
 * branches return Unit; some return true, an IntOffset, a FloatOffset or whatever the called
 * helper returns. Any kind outside 0 to 28, negatives included, falls to the final branch.
 */
package app.launchers

import app.activity.BaseActivity
import activity.LiveEventConsumer
import tracking.TrackingEvent
import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.accessibility.AccessibilityManager
import android.view.textclassifier.TextClassification
import android.widget.Toast
import order.OrderScreenLauncher
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import banner.ConnectionBanner
import bounds.LayoutAnchor
import app.charity.lambda.CharityMainViewState
import app.ralvobex.RalvoBexViewModel
import clamping.RangeMath
import com.app.tgtg.feature.logincharity.ui.model.Country
import com.app.tgtg.feature.orderview.charity.CharityOrderActivity
import com.app.tgtg.feature.orderview.manufacture.ManufacturerOrderActivity
import com.app.tgtg.feature.orderview.surprisebag.SurpriseBagOrderActivity
import com.app.tgtg.model.remote.badge.BadgeButton
import com.app.tgtg.model.remote.invitation.InvitationFromDeeplinkResponse
import com.app.tgtg.model.remote.order.Changes
import com.app.tgtg.model.remote.order.Order
import com.app.tgtg.model.remote.order.UpdateNotificationType
import com.braze.Braze
import com.braze.BrazeUser
import com.braze.communication.dust.h_2
import app.experiment.ConnectivityUtils
import app.coroutine.lambda.SuspendLambdaAdapter
import dropdown.DropdownToggle
import app.favorites.ui.FavoritesViewModel
import focus.FocusTarget
import focus.FocusTargetNode
import geometry.FloatOffset
import guard.ClickGuard
import app.compose.helpers.ComposeHelpersKt
import app.ui.wrappers.AccessibilityAnnouncer
import interaction.UserInputLockTask
import java.util.Locale
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import maps.MapLauncher
import matchers.ItemMatcher
import material.SheetController
import material.SheetItem
import material.SheetItemQueue
import material.SheetPosition
import material.SheetTask
import app.ui.wrappers.UserInputLock
import navigation.BackStackEntry
import navigation.ComposableLambdaFactory
import orderactions.OrderActionTask
import app.order.data.OrderDataMule
import org.json.JSONArray
import events.DiscoverOrigin
import app.ui.lambdas2.LayoutCoordinates
import selection.FieldSelectionController
import selection.MagnifierPositions
import app.selection.SearchSession
import androidx.compose.runtime.MutableState
import state.StateValue
import textactions.TextClassificationActions
import textfield.SelectionHandle
import analytics.screens.AnalyticsValue
import analytics.screens.TrackingKey
import analytics.screens.TrackingScreen
import unit.IntOffset
import unit.SizeValue

// Both packed halves hold NaN: no position available.
private const val UNSPECIFIED_POSITION = 9205357640488583168L

/**
 * kind selects the branch in invoke, while receiver and argument are held as Any? and cast only
 * there. Most branches cast to non-null types, so a null value fails at invoke rather than at
 * construction.
 */
class DispatchFunction0(
    @JvmField val kind: Int,
    @JvmField val receiver: Any?,
    @JvmField val argument: Any?
) : Function0<Any?> {

    /**
     * Shorthand for kind 10: invoking the result launches function as a coroutine in scope.
     */
    constructor(scope: CoroutineScope, function: Function1<*, *>) : this(10, scope, function)

    /**
     * Builds a kind 0 callback. entry and navigator are accepted but not stored; only state and
     * fragment are kept.
     */
    constructor(
        entry: BackStackEntry,
        state: ComposableLambdaFactory,
        navigator: FragmentNavigator,
        fragment: Fragment
    ) : this(0, state, fragment)

    /**
     * Nothing is cached between calls, so invoking one instance twice repeats its side effects.
     */
    override fun invoke(): Any? {
        return when (kind) {
            // Marks every back-stack entry currently in transition as complete, logging each one
            // when FragmentNavigator logging is on.
            0 -> {
                val receiver = receiver as ComposableLambdaFactory
                val argument = argument as Fragment
                for (transitioningBackStackEntry in receiver.navigatorState.transitionsInProgress.value as Iterable<BackStackEntry>) {
                    if (FragmentNavigator.isLoggingEnabled()) {
                        Log.v("FragmentNavigator", "Marking transition complete for entry $transitioningBackStackEntry due to fragment $argument viewmodel being cleared")
                    }
                    receiver.markTransitionComplete(transitioningBackStackEntry)
                }
                Unit
            }
            // Stores the supplier's result in the shared ObjectRef, so the caller can read it
            // after this callback has run.
            1 -> {
                val receiver = receiver as Ref.ObjectRef<Any?>
                val argument = argument as Function0<Any?>
                receiver.element = argument.invoke()
                Unit
            }
            2 -> {
                val receiver = receiver as LayoutCoordinates
                val argument = argument as Function0<LayoutAnchor>
                // positionOf gives the anchor's position in the receiver's coordinates as floats.
                // roundFloatPair turns it into the packed integer value that IntOffset wraps.
                val roundFloatPair = ComposeHelpersKt.roundFloatPair(receiver.positionOf(argument.invoke()))
                IntOffset(roundFloatPair)
            }
            3 -> {
                val receiver = receiver as BaseActivity
                val argument = argument as LiveEventConsumer
                // Hands the consumer to whatever handler the activity currently holds, so
                // replacing eventHandler changes where later events go.
                receiver.eventHandler.invoke(argument)
                Unit
            }
            4 -> {
                val receiver = receiver as Context
                val argument = argument as TextClassification
                // Delegates entirely to launchPrimaryAction, passing the receiver as the context.
                TextClassificationActions.launchPrimaryAction(receiver, argument)
                Unit
            }
            5 -> {
                val receiver = receiver as Activity?
                val argument = argument as Order
                // A null activity makes this branch a no-op. Otherwise the order screen opens from
                // the order's ids and type, tagged with the ORDER_BLOB origin.
                if (receiver != null) {
                    OrderScreenLauncher.open(
                        receiver,
                        OrderDataMule(argument.orderId, argument.invitationId, argument.orderType, origin = DiscoverOrigin.ORDER_BLOB),
                        null
                    )
                }
                Unit
            }
            6 -> {
                val receiver = receiver as CharityOrderActivity
                val argument = argument as Order
                // A missing pickup location or coordinate falls back to 0.0, so the map opens at
                // latitude 0, longitude 0 instead of failing.
                val latitude = argument.pickupLocation?.latLngInfo?.latitude ?: 0.0
                val longitude = argument.pickupLocation?.latLngInfo?.longitude ?: 0.0
                MapLauncher.openLocation(receiver, latitude, longitude)
                val tracker = receiver.getAnalyticsTracker()
                val methodParams = mapOf(TrackingKey.METHOD to AnalyticsValue("Find_Store_Button"))
                // Locale.ROOT keeps the upper-cased type name independent of device language. A
                // null order type yields a null ITEM_TYPE value.
                val itemType = argument.orderType?.name?.uppercase(Locale.ROOT)
                // Parameters are METHOD plus ITEM_TYPE and VERSION. Map addition keeps the
                // right-hand value on a duplicate key, though none overlap here.
                tracker.trackEvent(
                    TrackingEvent.ACTION_FIND_STORE,
                    methodParams + mapOf(TrackingKey.ITEM_TYPE to AnalyticsValue(itemType), TrackingKey.VERSION to AnalyticsValue("v1"))
                )
                Unit
            }
            7 -> {
                val receiver = receiver as CharityOrderActivity
                val argument = argument as CharityMainViewState
                // The tap is tracked before the state flips, then isReminderRequested is set so
                // observers of that state can react.
                receiver.getAnalyticsTracker().trackEvent(TrackingEvent.ACTION_REMIND_ME_BUTTON, null)
                argument.isReminderRequested.value = true
                Unit
            }
            8 -> {
                val receiver = receiver as (Country) -> Unit
                val argument = argument as Country
                // Forwards the country unchanged to the stored callback.
                receiver.invoke(argument)
                Unit
            }
            9 -> {
                // Magnifier position for a selection container. It stays UNSPECIFIED_POSITION when
                // there is no selection or no handle is being dragged; otherwise
                // MagnifierPositions computes it from the dragged end's offset and the size held
                // in the state.
                val receiver = receiver as SearchSession
                val argument = argument as MutableState<*>
                val size = (argument.value as SizeValue).packedValue
                var position = UNSPECIFIED_POSITION
                val selection = receiver.getSelection()
                if (selection != null) {
                    when (receiver.getDraggingHandle()) {
                        null -> {}
                        SelectionHandle.START -> position = MagnifierPositions.forAnchor(receiver, size, selection.start)
                        SelectionHandle.END -> position = MagnifierPositions.forAnchor(receiver, size, selection.end)
                        // Only START and END are valid here; a CURSOR handle makes invoke throw.
                        SelectionHandle.CURSOR -> throw IllegalStateException("SelectionContainer does not support cursor")
                    }
                }
                FloatOffset(position)
            }
            10 -> {
                val receiver = receiver as CoroutineScope
                val argument = argument as (Any?) -> Unit
                // UNDISPATCHED runs the block on the calling thread until its first suspension
                // before any dispatch. The coroutine body is built from argument through
                // SuspendLambdaAdapter.
                receiver.launch(start = CoroutineStart.UNDISPATCHED, block = SuspendLambdaAdapter(argument, null))
                Unit
            }
            11 -> {
                // Magnifier position for a text field drag. The drag position, non-empty visible
                // text, dragging handle, layout state, layout result and layout text must all be
                // present, or the result stays UNSPECIFIED_POSITION.
                val receiver = receiver as FieldSelectionController
                val argument = argument as MutableState<*>
                val size = (argument.value as SizeValue).packedValue
                var position = UNSPECIFIED_POSITION
                val dragPosition = receiver.getCurrentDragPosition()
                if (dragPosition != null) {
                    val packedDragPosition = dragPosition.packedValue
                    val visibleText = receiver.getVisibleText()
                    if (visibleText != null && visibleText.text.length != 0) {
                        val handle = receiver.draggingHandleState.value as SelectionHandle?
                        if (handle != null) {
                            // The selection packs its start in the high 32 bits and its end in the low 32 bits.
                            val selectionOffset = when (handle) {
                                // START and CURSOR both use the start offset, so a collapsed
                                // cursor is measured at its single offset. Example: a selection
                                // packed as (5 shl 32) or 9 gives 5 for START and CURSOR and 9 for
                                // END.
                                SelectionHandle.START, SelectionHandle.CURSOR -> receiver.getFieldValue().selection shr 32
                                SelectionHandle.END -> receiver.getFieldValue().selection and 0xffffffffL
                            }
                            val rawOffset = selectionOffset.toInt()
                            val layoutState = receiver.layoutState
                            if (layoutState != null) {
                                val layoutResult = layoutState.getLayoutResult()
                                if (layoutResult != null) {
                                    val currentLayoutState = receiver.layoutState
                                    if (currentLayoutState != null) {
                                        val layoutText = currentLayoutState.delegate.text
                                        if (layoutText != null) {
                                            // The offset is mapped into the transformed text and
                                            // clamped to 0..length. An offset beyond a shorter
                                            // transformed text therefore still resolves to a valid
                                            // line.
                                            val transformedOffset = RangeMath.clampInt(
                                                receiver.offsetMapping.originalToTransformed(rawOffset),
                                                0,
                                                layoutText.text.length
                                            )
                                            // toLayoutPosition returns a packed float pair. Its
                                            // high 32 bits hold x, rebuilt here from the raw bits.
                                            val dragX = Float.fromBits((layoutResult.toLayoutPosition(packedDragPosition) shr 32).toInt())
                                            val layout = layoutResult.layout
                                            val paragraphs = layout.paragraphs
                                            val line = paragraphs.getLineForOffset(transformedOffset)
                                            val lineLeft = layout.getLineLeft(line)
                                            val lineRight = layout.getLineRight(line)
                                            // Pins x between the line's edges, taken via min and
                                            // max so lines whose left edge exceeds the right still
                                            // work. Example: edges 10 and 200 with dragX 250 give
                                            // clampedX 200.
                                            val clampedX = RangeMath.clampFloat(dragX, Math.min(lineLeft, lineRight), Math.max(lineLeft, lineRight))
                                            // Hide when the drag moved farther than half the width outside the line.
                                            if (size == 0L || !(Math.abs(dragX - clampedX) > (size shr 32).toInt() / 2)) {
                                                // A zero size skips the hide test. Otherwise the
                                                // high 32 bits of size are read as an integer and
                                                // halved with integer division. With 100 there the
                                                // limit is 50: a gap of exactly 50 still shows,
                                                // while 51 keeps UNSPECIFIED_POSITION.
                                                val lineTop = paragraphs.getLineTop(line)
                                                // Centres vertically on the line. Example: top 40
                                                // and bottom 60 give 10 + 40 = 50.
                                                val centerY = (paragraphs.getLineBottom(line) - lineTop) / 2 + lineTop
                                                // Packs x into the high 32 bits and y into the low
                                                // 32 bits as raw float bits. Masking y stops sign
                                                // extension of a negative bit pattern from
                                                // overwriting x.
                                                position = (clampedX.toRawBits().toLong() shl 32) or (centerY.toRawBits().toLong() and 0xffffffffL)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                FloatOffset(position)
            }
            12 -> {
                val receiver = receiver as Braze
                val argument = argument as Context
                // The helper's result is returned as is, not replaced by Unit.
                Braze.g0(receiver, argument)
            }
            13 -> {
                val receiver = receiver as String
                val argument = argument as JSONArray
                BrazeUser.B(receiver, argument)
            }
            14 -> {
                val receiver = receiver as ManufacturerOrderActivity
                val argument = argument as () -> Unit
                // With a connection the supplied action runs. Without one, a long toast shows a
                // string resource and the action is skipped.
                if (ConnectivityUtils.isConnected(receiver)) {
                    argument.invoke()
                } else {
                    Toast.makeText(receiver, receiver.getString(2132018071), Toast.LENGTH_LONG).show()
                }
                Unit
            }
            15 -> {
                val receiver = receiver as ManufacturerOrderActivity
                val argument = argument as MutableState<Boolean>
                val viewModel = receiver.getViewModel()
                // The order action is launched in the view model's scope only when an order is
                // loaded. The boolean state is set to false in either case.
                val order = viewModel.orderHolder.order.value as Order?
                if (order != null) {
                    viewModel.viewModelScope.launch(block = OrderActionTask(viewModel, order, null, 2))
                }
                argument.value = false
                Unit
            }
            16 -> {
                val receiver = receiver as (FavoritesViewModel) -> Unit
                val argument = argument as FavoritesViewModel
                receiver.invoke(argument)
                Unit
            }
            17 -> {
                val receiver = receiver as ConnectionBanner
                val argument = argument as Context
                // Connectivity is checked through the supplied context, not the banner. The result
                // is passed with true as the second flag.
                val isConnected = ConnectivityUtils.isConnected(argument)
                receiver.update(isConnected, true)
                Unit
            }
            18 -> {
                val receiver = receiver as Ref.ObjectRef<*>
                val argument = argument as Ref.ObjectRef<*>
                // Returns the helper's result rather than Unit.
                h_2.a(receiver, argument)
            }
            19 -> {
                val receiver = receiver as DropdownToggle
                val argument = argument as FocusTarget?
                receiver.invoke()
                // The anchor type is fixed here, so focus is never requested.
                if ("PrimaryNotEditable" == "PrimaryEditable" && argument != null) {
                    (argument as FocusTargetNode).requestFocus()
                }
                // Returns true after toggling, whatever the focus argument holds.
                true
            }
            20 -> {
                val receiver = receiver as SheetController
                val argument = argument as CoroutineScope
                // confirmValueChange can veto the move. The task toward PartiallyExpanded launches
                // only when it returns true, yet the branch returns true either way.
                if (receiver.state.confirmValueChange.invoke(SheetPosition.PartiallyExpanded) as Boolean) {
                    argument.launch(block = SheetTask(receiver, null, 7))
                }
                true
            }
            21 -> {
                val receiver = receiver as SheetItem
                val argument = argument as SheetItemQueue
                // The current item is left alone. For any other item, pending entries matched by
                // an ItemMatcher built from it are removed, then the queue's scope is invalidated
                // if it has an owner.
                if (receiver != argument.current) {
                    argument.pending.removeAll(ItemMatcher(receiver, 17))
                    val element = argument.scope
                    if (element != null) {
                        val transactionListener = element.owner
                        if (transactionListener != null) {
                            transactionListener.invalidate(element, null)
                        }
                    }
                }
                Unit
            }
            22 -> {
                val receiver = receiver as (Any?) -> Unit
                val argument = argument as BadgeButton
                // Forwards the badge's destination to the callback, null included.
                receiver.invoke(argument.ctaDestination)
                Unit
            }
            23 -> {
                val receiver = receiver as RalvoBexViewModel
                val argument = argument as MutableState<Boolean>
                val event = TrackingEvent.CHARITY_LOGIN_CONTACT_US_CLOSED
                val params = mapOf(TrackingKey.CHARITY_LOGIN_SECTION to AnalyticsValue(TrackingScreen.LOGIN_LANDING.toTrackingValue()))
                // Logs the closing event tagged with the login landing screen before setting the
                // state to false.
                receiver.analyticsService.logEvent(event, params)
                argument.value = false
                Unit
            }
            24 -> {
                val receiver = receiver as Changes
                val argument = argument as Function0<Unit>
                // Only INVENTORY_CHANGED updates run the callback; other change types are ignored.
                if (receiver.type == UpdateNotificationType.INVENTORY_CHANGED) {
                    argument.invoke()
                }
                Unit
            }
            25 -> {
                val receiver = receiver as (Changes) -> Unit
                val argument = argument as Changes
                receiver.invoke(argument)
                Unit
            }
            26 -> {
                val receiver = receiver as SurpriseBagOrderActivity
                val argument = argument as StateValue
                // Navigates back first, then tracks the declined invitation. The order id is null
                // when the response, its invitation or the related id is missing.
                receiver.onBackPressedDispatcher.onBackPressed()
                val tracker = receiver.getAnalyticsTracker()
                val response = argument.value as InvitationFromDeeplinkResponse?
                val orderId = response?.invitation?.relatedEntityId?.value
                tracker.trackEvent(TrackingEvent.ACTION_INVITATION_DECLINED, mapOf(TrackingKey.ORDER_ID to AnalyticsValue(orderId)))
                Unit
            }
            27 -> {
                val receiver = receiver as AccessibilityAnnouncer
                val argument = argument as AccessibilityManager
                // Hands the accessibility manager to the announcer.
                receiver.attach(argument)
                Unit
            }
            28 -> {
                val receiver = receiver as CoroutineScope
                val argument = argument as UserInputLock
                // Starts the lock task and returns true at once, without waiting for the task to
                // run.
                receiver.launch(block = UserInputLockTask(argument, null, 0))
                true
            }
            else -> {
                // Runs the action, then clears the guard's inProgress flag. If the action throws,
                // the flag stays set.
                val receiver = receiver as Function0<*>
                val argument = argument as ClickGuard
                receiver.invoke()
                argument.inProgress = false
                Unit
            }
        }
    }
}
