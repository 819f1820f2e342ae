/*
 * Runs one of several lambda bodies picked by kind, each reading the five constructor captures by
 * position plus the one invoke argument, named scope, which it casts to what that body needs. The
 * bodies shown cover a back-stack hand-over, a list section, a text-field session setup, a
 * four-destination graph, a reminder toggle, an opt-in toggle, a launcher registration, a basket
 * quantity change, a location-picker button, one drag step and a cursor draw. Nothing is shared
 * between calls except what the captures themselves hold, such as the Ref counters in kinds 0 and
 * 11. Most kinds return Unit; kind 7 returns a DisposeAction and kind 11 a Boolean.
 */
package app.ui.compose2

import account.AccountStatus
import analytics.EventTracker
import tracking.TrackingEvent
import android.app.Activity
import android.content.Context
import android.graphics.Paint
import android.os.Bundle
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContract
import androidx.lifecycle.k0_2
import buttons.ButtonAction
import callbacks.StateCallback
import com.app.tgtg.feature.orderview.charity.CharityOrderActivity
import com.app.tgtg.feature.tabprofile.impact.moneysaved.MoneySavedActivity
import com.app.tgtg.model.local.BasketManager
import com.app.tgtg.model.local.LatestBasketInteraction
import com.app.tgtg.model.local.LatestInteractionOrigin
import com.app.tgtg.model.local.SnackBarType
import com.app.tgtg.model.remote.item.response.BaseItemMnuV2
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.user.response.MoneySavedResponse
import composelambda.KeyedLambda
import coroutines.CoroutineLaunch
import coroutines.TaskScope
import deeplinks.DeepLinkSetup
import delivery.DeliveryFragment
import delivery.DeliveryHost
import dialogs.AlertBuilder
import disposables.DisposeAction
import analytics.screens.TrackingKey
import events.TrackingParam
import events.TrackingValue
import geometry.Bounds
import gestures.DragAxis
import gestures.DragDelta
import gestures.DragEventQueue
import gestures.FloatChecks
import graphics.PaintBrush
import graphics.PaintFactory
import home.HomeFeedRoute
import home.HomeRoute
import home.HomeViewModel
import home.PlanRoute
import itemtracking.ItemTracker
import java.util.ArrayList
import kotlin.jvm.internal.Ref
import kotlin.math.floor
import keyboard.KeyboardHandler
import keys.ItemKeyLambda
import lazylist.ListScope
import lazylist.ListState
import locals.CompositionLocals
import locals.InputHandler
import locationmodel.LocationOption
import app.onboarding.LocationType
import locationpicker.LocationPickerViewModel
import locationpicker.LocationTask
import locationupdates.LocationUpdateCallback
import maps.PairMaps
import navhost.Destinations
import navigation.BackStackEntry
import navigation.DeepLink
import navigation.DeepLinkBuilder
import navigation.GraphBuilder
import navigation.NavigationController
import node.LocalReads
import node.NodeDrawScope
import org.bouncycastle.jcajce.provider.digest.a_2
import plan.PlanViewModel
import planui.PlanRouteContent
import reminders.ItemCardViewModel
import reminders.ReminderToggleTask
import results.LauncherHolder
import routes.CharityExitRoute
import routes.CharityInfoRoute
import routes.CharityOrderRoute
import routes.DeepLinkRoute
import routes.DetailsRoute
import routes.ExtrasRoute
import routes.HelpRoute
import routes.HomeRouteContent
import routes.InfoRoute
import routes.SettingsRoute
import routes.SharedInfoRoute
import androidx.compose.runtime.State as ComposeState
import runtime.MutableIntValue
import androidx.compose.runtime.MutableState as MutableValue
import app.ui.compose.LambdaContent
import screens.ActivityContent
import screens.RouteContent
import screens.ScreenContent
import textfield.CursorState
import textfield.FieldNodeHolder
import textfield.FieldSession
import textinput.InputOptions
import textinput.OffsetMapper
import textinput.TextValue
import textlayout.CursorDefaults
import textlayout.LayoutHolder

/**
 * ComposeLambda's kinds that the tree does not start: a copy of Navigation's back-stack hand-over (0), screens and
 * actions over classes that no file declares (1-4, 6-11: the money saved sheet, a text field's session, the charity
 * order's graph, an item card's reminder, an opt-in toggle, an activity-result launcher, a parcel's quantity, ...) and
 * a copy of Compose's drawing internals. Left out of the build (build/excluded.txt): ComposeLambda keeps kind 5, the
 * charity app's main graph.
 */
internal class ComposeLambdaKinds(val captureB: Any?, val captureC: Any?, val captureD: Any?, val captureE: Any?, val captureF: Any?, val kind: Int) : Function1<Any?, Any?> {
    /**
     * Every branch casts its captures on each call, so a wrong capture type for a kind surfaces as
     * a ClassCastException only when the lambda runs, not when it is built.
     */
    private fun invokeExplicit(scope: Any?): Any? {
        when (kind) {
            // Entries are handed over in visible-list order: last.element marks where the previous
            // hand-over stopped, so each call takes the run up to and including this entry.
            // Example: visible [A, B, C, D], last 1, entry C at index 2 gives subList(1, 3) = [B,
            // C] and moves last to 3. An entry before last.element would make subList throw, so
            // calls must come in that order.
            0 -> {
                val bsh = captureB as Ref.BooleanRef
                val visible = captureC as ArrayList<BackStackEntry>
                val last = captureD as Ref.IntRef
                val key = captureE as BackStackNavigator
                val state = captureF as Bundle?
                val entry = scope as BackStackEntry
                // The flag is set before the lookup, so it becomes true even for an entry that is
                // not in the visible list.
                bsh.element = true
                val idx = visible.indexOf(entry)
                val slice = if (idx != -1) {
                    val res = visible.subList(last.element, idx + 1)
                    last.element = idx + 1
                    res
                } else {
                    // An entry missing from the visible list is still added to the back stack,
                    // with an empty slice and last.element unchanged.
                    emptyList()
                }
                key.addToBackStack(entry.destination, state, entry, slice)
                return Unit
            }
            1 -> {
                val state = captureB as MoneySavedResponse
                val listState = captureC as ListState
                val sheetState = captureD as TaskScope
                val activity = captureE as MoneySavedActivity
                val snackbarText = captureF as MutableValue<*>
                val lazyScope = scope as ListScope
                // The five captures go on to LambdaContent kind 1 in the same order; only the list
                // scope comes from the argument.
                val lambdaContent = LambdaContent(state, listState, sheetState, activity, snackbarText, 1)
                a_2.a(lazyScope, null, KeyedLambda(lambdaContent, true, 1168917585), 3)
                return Unit
            }
            2 -> {
                val editorContainer = captureB as TextValue
                val editorStyle = captureC as FieldNodeHolder
                val backdrop = captureD as InputOptions
                val measurer = captureE as KeyboardHandler
                val drawLambda = captureF as Function1<TextValue, Unit>
                val session = scope as FieldSession
                // The holder's node is read once here; when it is null, density, font resolver and
                // input handler are all set to null while the other three fields are still
                // written.
                val style = editorStyle.node
                session.textValue = editorContainer
                session.inputOptions = backdrop
                session.keyboardHandler = measurer
                session.onValueChange = drawLambda
                session.density = style?.density
                session.fontResolver = style?.fontResolver
                // The input handler is read from the node's composition local each time this runs,
                // not cached from an earlier call.
                session.inputHandler = style?.let { LocalReads.currentValueOf(it, CompositionLocals.localInput) as InputHandler }
                return Unit
            }
            // The argument is the graph builder, and four routes are registered on it; each passes
            // an empty argument map, an empty deep-link list and null for the four following
            // slots.
            3 -> {
                val context = captureB as ComposeState
                val activity = captureC as CharityOrderActivity
                val drawerState = captureD as MutableValue<*>
                val coroutineScope = captureE as MutableValue<*>
                val sheetNavigator = captureF as NavigationController
                val navGraphBuilder = scope as GraphBuilder
                Destinations.composable(navGraphBuilder, CharityOrderRoute::class, emptyMap(), emptyList(), null, null, null, null, KeyedLambda(ScreenContent(context, activity, drawerState, coroutineScope, sheetNavigator, 0), true, 31290007))
                // CharityInfoRoute and SharedInfoRoute both draw RouteContent over the same
                // navigator, told apart only by kinds 0 and 1; CharityExitRoute sees only the
                // activity.
                Destinations.composable(navGraphBuilder, CharityInfoRoute::class, emptyMap(), emptyList(), null, null, null, null, KeyedLambda(RouteContent(sheetNavigator, 0), true, 1083975296))
                Destinations.composable(navGraphBuilder, CharityExitRoute::class, emptyMap(), emptyList(), null, null, null, null, KeyedLambda(ActivityContent(activity, 0), true, 46858719))
                Destinations.composable(navGraphBuilder, SharedInfoRoute::class, emptyMap(), emptyList(), null, null, null, null, KeyedLambda(RouteContent(sheetNavigator, 1), true, -990257858))
                return Unit
            }
            // The argument is the new checked state; the click is tracked first, with the
            // favourite value as it is before any change below, on every path including the ones
            // that only show the sign-up sheet.
            4 -> {
                val vm = captureB as ItemCardViewModel
                val sheetState = vm.accountStatus
                val item = captureC as BasicItem
                val onShowMyAccountSignUpSheet = captureD as Function0<*>
                val showSnackbar = captureE as Function1<SnackBarType, *>
                val isFavorite = captureF as MutableValue<Boolean>
                val isChecked = scope as Boolean
                val reminderItemId = item.information.itemId
                val favorite = isFavorite.value
                val trackingManager = vm.itemTracker
                val source = TrackingValue.ITEM_CARD
                val properties = ItemTracker.reminderProperties(reminderItemId, favorite, source)
                (trackingManager.tracker as EventTracker).track(TrackingEvent.ACTION_CLICK_REMINDER, properties)
                // With the remote toggle the id is stored in togglingItemId before the task
                // launches, and isFavorite is not written here; without an account nothing but the
                // sheet is shown.
                if (vm.reminderSettings.useRemoteToggle()) {
                    if (sheetState.hasAccount()) {
                        val id = item.information.itemId
                        vm.togglingItemId = id
                        CoroutineLaunch.launch(k0_2.f(vm), null, null, ReminderToggleTask(vm, isChecked, id, null), 3)
                    } else {
                        onShowMyAccountSignUpSheet.invoke()
                    }
                } else {
                    if (isChecked) {
                        if (sheetState.hasAccount()) {
                            // enableReminder receives the favourite value read before it is set to
                            // true, so the order of these two lines matters.
                            vm.enableReminder(item.information.itemId, isFavorite.value)
                            isFavorite.value = true
                            showSnackbar.invoke(SnackBarType.FAVORITE_REMINDER)
                        } else {
                            // Without an account the item id is kept as pending, so a later step
                            // can enable this reminder after sign-up.
                            vm.pendingReminderItemId = item.information.itemId
                            onShowMyAccountSignUpSheet.invoke()
                        }
                    } else {
                        // Unchecking needs no account: the reminder is disabled and the favourite
                        // state cleared in every case.
                        vm.disableReminder(item.information.itemId, null)
                        isFavorite.value = false
                    }
                }
                return Unit
            }
            6 -> {
                val optedIn = captureB as Function1<Boolean, *>
                val isOptedIn = captureC as MutableValue<Boolean>
                val icon = captureD as MutableIntValue
                val label = captureE as MutableIntValue
                val actionContentDescription = captureF as MutableIntValue
                // The flag is flipped first and the three int states are then chosen from the new
                // value, so icon, label and content description always match what optedIn
                // receives.
                isOptedIn.value = !isOptedIn.value
                icon.writeInt(if (isOptedIn.value) 2131231466 else 2131231464)
                label.writeInt(if (isOptedIn.value) 2132018081 else 2132018079)
                actionContentDescription.writeInt(if (isOptedIn.value) 2132018082 else 2132018083)
                val boolean = isOptedIn.value
                optedIn.invoke(boolean)
                return Unit
            }
            7 -> {
                val launcherHolder = captureB as LauncherHolder
                val dataStoredTrigger = captureC as ActivityResultRegistry
                val registrationRequestKey = captureD as String
                val activityResultContract = captureE as ActivityResultContract<Any?, Any?>
                val callback = captureF as MutableValue<*>
                // The launcher is registered under the captured key and stored in the holder; the
                // result callback goes through a StateCallback kind 25 built on the captured
                // state.
                launcherHolder.launcher = dataStoredTrigger.register(registrationRequestKey, activityResultContract, StateCallback(callback, 25))
                // Unlike the other kinds this returns a DisposeAction kind 9 on the same holder
                // instead of Unit.
                return DisposeAction(launcherHolder, 9)
            }
            // The argument is a quantity change, or the -749 marker; with the marker and no host
            // nothing happens at all.
            8 -> {
                val managerV2 = captureB as DeliveryHost?
                val basketManager = captureC as BasketManager
                val item = captureD as BaseItemMnuV2
                val quantity = captureE as MutableIntValue
                val updateCartBadge = captureF as Function2<Boolean, Int, *>
                val amount = scope as Int
                // -749 marks that the per-basket limit was reached
                if (amount == -749) {
                    if (managerV2 != null) {
                        val fragment = managerV2 as DeliveryFragment
                        val screenEventTracker = fragment.screenModel()
                        // The tracking event is only sent when a basket manager can be restored
                        // from the stored baskets; the dialog is shown either way once a host
                        // exists.
                        val bm = BasketManager().restoreBasketManager(screenEventTracker.storedBaskets(), screenEventTracker.storedBasketKey())
                        if (bm != null) {
                            val basketId = bm.getBasketId(screenEventTracker.userStore.currentUser().userId)
                            screenEventTracker.trackEvent(
                                TrackingEvent.SCREEN_BASKET_INFO,
                                PairMaps.of(
                                    Pair(TrackingKey.TYPE, TrackingParam(TrackingValue.PER_BASKET_LIMIT_REACHED.key())),
                                    Pair(TrackingKey.BASKET_ID, TrackingParam(basketId)),
                                    Pair(TrackingKey.SCREEN, TrackingParam(TrackingValue.SCREEN_DELIVERY.key()))
                                )
                            )
                        }
                        val dialog = AlertBuilder(fragment.requireActivity())
                        dialog.withTitle(2132018748)
                        dialog.withMessage(2132018747)
                        dialog.iconRes = 2131231717
                        dialog.withButton(2132018746)
                        dialog.show()
                    }
                } else {
                    // The new count is the captured quantity plus the change, and it counts as ADD
                    // only when it exceeds what the basket manager holds now. Example: quantity 2,
                    // amount 1, basket holds 2 gives 3 and ADD; amount -1 gives 1 and REMOVE; an
                    // equal count is REMOVE.
                    basketManager.setQuantity(
                        item.itemId,
                        quantity.readInt() + amount,
                        if (quantity.readInt() + amount > basketManager.getQuantity(item.itemId)) LatestBasketInteraction.ADD else LatestBasketInteraction.REMOVE,
                        LatestInteractionOrigin.SCREEN_DELIVERY
                    )
                    // The badge gets the same computed count; the captured quantity state itself
                    // is not written here.
                    updateCartBadge.invoke(true, quantity.readInt() + amount)
                }
                return Unit
            }
            9 -> {
                val scrollableItems = captureB as List<*>
                val visibleCards = captureC as List<*>
                val feedTitle = captureD as String
                val onCardVisible = captureE as Function2<*, *, *>
                val onCardInvisible = captureF as Function2<*, *, *>
                val lazyScope = scope as ListScope
                // The item count is the size of scrollableItems, keys come from ItemKeyLambda kind
                // 1 over that same list, and each item's content is ScreenContent kind 2, which
                // sees both lists, the title and both visibility callbacks.
                a_2.c(lazyScope, scrollableItems.size, ItemKeyLambda(scrollableItems, 1), KeyedLambda(ScreenContent(visibleCards, scrollableItems, feedTitle, onCardVisible, onCardInvisible, 2), true, 279887277), 4)
                return Unit
            }
            // The argument is the pressed button; CLOSE only dismisses, while ADD and SAVE do
            // nothing at all.
            10 -> {
                val onDismiss = captureB as Function0<*>
                val vm = captureC as LocationPickerViewModel
                val openedFrom = captureD as String
                val context = captureE as Context
                val onApply = captureF as Function0<*>?
                val buttonAction = scope as ButtonAction
                when (buttonAction) {
                    ButtonAction.CLOSE -> onDismiss.invoke()
                    ButtonAction.APPLY -> {
                        val options = vm.options
                        // The first selected option decides the tracked location; with none
                        // selected it falls back to GPS, so CURRENT_LOCATION is reported.
                        val value = (options.value as Iterable<LocationOption>).firstOrNull { it.isSelected }
                        val provider = value?.type ?: LocationType.GPS
                        val pair = Pair(
                            TrackingKey.SELECTED_LOCATION,
                            TrackingParam(
                                when (provider) {
                                    LocationType.GPS -> TrackingValue.CURRENT_LOCATION
                                    LocationType.HOME -> TrackingValue.HOME
                                    LocationType.WORK -> TrackingValue.WORK
                                    LocationType.OTHER -> TrackingValue.OTHER
                                    else -> TrackingValue.NONE
                                }.key()
                            )
                        )
                        // Each availability flag is true only when an option of that type is both
                        // present and available.
                        val pair2 = Pair(TrackingKey.HOME_ADDRESS_AVAILABLE, TrackingParam((options.value as Iterable<LocationOption>).any { it.type == LocationType.HOME && it.isAvailable }))
                        val pair3 = Pair(TrackingKey.WORK_ADDRESS_AVAILABLE, TrackingParam((options.value as Iterable<LocationOption>).any { it.type == LocationType.WORK && it.isAvailable }))
                        val pair4 = Pair(TrackingKey.OTHER_ADDRESS_AVAILABLE, TrackingParam((options.value as Iterable<LocationOption>).any { it.type == LocationType.OTHER && it.isAvailable }))
                        val map = mapOf(pair, pair2, pair3, pair4, Pair(TrackingKey.SOURCE, TrackingParam(openedFrom)))
                        vm.eventLogger.trackEvent(TrackingEvent.ACTION_LOCATION_CHANGED, map)
                        // The selection is read once applySelection has stored the picked one.
                        vm.applySelection()
                        // The tracked value came from the options before applying, while the
                        // branch below uses the stored selection after applySelection, so the two
                        // can differ if applying changes the choice.
                        val selection = vm.locationStore.currentSelection()
                        val value2 = vm.locationAccess
                        val canRequestLocation = value2.isLocationServiceEnabled() && value2.hasLocationPermission()
                        if (selection.type == LocationType.GPS) {
                            // Location services are checked before permission: with services off
                            // the task is launched and permission is not asked in the same press.
                            if (!canRequestLocation) {
                                if (!value2.isLocationServiceEnabled()) {
                                    CoroutineLaunch.launch(k0_2.f(vm), null, null, LocationTask(vm, null, 2), 3)
                                } else if (!value2.hasLocationPermission()) {
                                    // Permission is only requested when the context is an
                                    // Activity; any other context skips the request silently.
                                    val activity = context as? Activity
                                    if (activity != null) {
                                        value2.requestLocationPermission(activity)
                                    }
                                }
                            } else {
                                // With both services and permission in place, an update is
                                // requested with a LocationUpdateCallback kind 10 on the view
                                // model.
                                value2.requestLocationUpdate(true, LocationUpdateCallback(vm, 10))
                            }
                        }
                        // onApply, when given, runs before onDismiss, and onDismiss runs on every
                        // APPLY whatever the location outcome.
                        if (onApply != null) {
                            onApply.invoke()
                        }
                        onDismiss.invoke()
                    }
                    ButtonAction.ADD, ButtonAction.SAVE -> {
                    }
                }
                return Unit
            }
            // One drag step: at most one queued event is taken per call, the accumulated delta and
            // the projected offset are updated, and the Boolean result tells the caller whether an
            // event was there.
            11 -> {
                val zIndex = captureC as DragEventQueue
                val removeInProgress = captureD as Ref.ObjectRef<Any?>
                val offset = captureE as Ref.FloatRef
                val notificationToken = captureF as DragAxis
                val skipFail = captureB as Ref.BooleanRef
                val delta = scope as Float
                val t = DragEventQueue.poll(zIndex.channel)
                if (t != null) {
                    zIndex.consume(t)
                    // The delta in the ObjectRef accumulates across calls, so the offset below
                    // reflects the total drag so far, not just this event.
                    val copy = (removeInProgress.element as DragDelta).plus(t)
                    removeInProgress.element = copy
                    offset.element = notificationToken.toAxisValue(notificationToken.project(copy.offset))
                    // The flag is true when the offset along the axis differs from the argument.
                    // Example: argument 0.0 and a projected offset of 3.5 give true; equal values
                    // give false.
                    skipFail.element = !FloatChecks.isZero(offset.element - delta)
                }
                // Returns false without touching any capture when the queue is empty.
                return t != null
            }
            else -> {
                // Any other kind, including kind 5, lands here and draws a caret over the node's
                // content.
                val state = captureB as CursorState
                val offsetMapper = captureC as OffsetMapper
                val textValue = captureD as TextValue
                val graphicsLayer = captureE as LayoutHolder
                val paint = captureF as PaintBrush?
                val drawScope = scope as NodeDrawScope
                // The content is drawn first so the caret is painted on top of it; with zero alpha
                // only the content is drawn.
                drawScope.drawContent()
                val canvasScope = drawScope.canvasScope
                val alpha = state.cursorAlpha.currentValue()
                if (alpha != 0.0f) {
                    val selection = textValue.selection
                    // The high 32 bits of the packed selection give the offset, which is mapped
                    // into the transformed text before the layout is asked for its rectangle.
                    val cursorOffset = offsetMapper.toTransformed((selection shr 32).toInt())
                    val layoutResult = graphicsLayer.layoutResult()
                    val cursorRect = if (layoutResult != null) {
                        layoutResult.textLayout.cursorRect(cursorOffset)
                    } else {
                        // Without a layout result the caret uses a zero rectangle, so it sits at
                        // the left edge with zero height.
                        Bounds(0.0f, 0.0f, 0.0f, 0.0f)
                    }
                    // The width is floored to whole pixels and kept at least 1. Example: 1.6px
                    // becomes 1, and 0.4px is raised to 1.
                    var ceil = floor(drawScope.toPx(CursorDefaults.width))
                    if (ceil < 1.0f) {
                        ceil = 1.0f
                    }
                    var halfWidth = ceil / 2
                    var min = cursorRect.left + halfWidth
                    // The canvas width sits as float bits in the high 32 bits of the packed size;
                    // the caret centre is kept half a width inside both edges.
                    val maxX = java.lang.Float.intBitsToFloat((canvasScope.drawContext.packedSize() shr 32).toInt()) - halfWidth
                    if (min > maxX) {
                        min = maxX
                    }
                    // Together with the cap above this clamps the centre into halfWidth to maxX.
                    // Example: width 2 on a 100px canvas, left 99.5 gives 100.5, capped to 99;
                    // left -3 gives -2, so the centre stays at 1.
                    if (!(min < halfWidth)) {
                        halfWidth = min
                    }
                    // odd widths are centred on half pixels
                    val x = if (ceil.toInt() % 2 == 1) {
                        // Example: width 3 and centre 10.2 give 10.5, so the 3px line covers 9 to
                        // 12 exactly.
                        floor(halfWidth) + 0.5f
                    } else {
                        // Even widths round the centre to a whole pixel. Example: width 2 and
                        // centre 10.6 give 11, covering 10 to 12.
                        Math.rint(halfWidth.toDouble()).toFloat()
                    }
                    // x in the high 32 bits, y in the low 32 bits
                    val start = (x.toRawBits().toLong() shl 32) or (cursorRect.top.toRawBits().toLong() and 0xffffffffL)
                    // Start and end share the same x and differ only in top and bottom, so the
                    // caret is a vertical line.
                    val end = (x.toRawBits().toLong() shl 32) or (cursorRect.bottom.toRawBits().toLong() and 0xffffffffL)
                    val canvas = canvasScope.drawParams.canvas
                    // The stroke paint is created once per canvas scope, given style 1 and cached,
                    // so later frames reuse it.
                    var paintForDrawing = canvasScope.strokePaint
                    if (paintForDrawing == null) {
                        paintForDrawing = PaintFactory.create()
                        paintForDrawing.applyStyle(1)
                        canvasScope.strokePaint = paintForDrawing
                    }
                    val nativePaint = paintForDrawing.nativePaint as Paint
                    // A given brush sets the paint from the alpha and canvas size; without one
                    // only the alpha is written, and only when it differs.
                    if (paint != null) {
                        paint.applyTo(alpha, canvasScope.drawContext.packedSize(), paintForDrawing)
                    } else if (nativePaint.alpha / 255.0f != alpha) {
                        paintForDrawing.applyAlpha(alpha)
                    }
                    // Each paint property is written only when it differs from the wanted value,
                    // so a reused paint left in another state by other drawing is reset without
                    // redundant writes.
                    if (paintForDrawing.colorFilter != null) {
                        paintForDrawing.applyColorFilter(null)
                    }
                    if (paintForDrawing.blendMode != 3) {
                        paintForDrawing.applyBlendMode(3)
                    }
                    // The stroke width equals the whole-pixel caret width computed above, so the
                    // line has exactly the width the centring assumed.
                    if (nativePaint.strokeWidth != ceil) {
                        paintForDrawing.applyStrokeWidth(ceil)
                    }
                    if (nativePaint.strokeMiter != 4.0f) {
                        nativePaint.strokeMiter = 4.0f
                    }
                    if (paintForDrawing.strokeCap() != 0) {
                        paintForDrawing.applyStrokeCap(0)
                    }
                    if (paintForDrawing.strokeJoin() != 0) {
                        paintForDrawing.applyStrokeJoin(0)
                    }
                    if (paintForDrawing.pathEffect != null) {
                        paintForDrawing.applyPathEffect(null)
                    }
                    if (!nativePaint.isFilterBitmap) {
                        paintForDrawing.applyFilterQuality(1)
                    }
                    // The line is drawn straight onto the canvas from the draw parameters, with
                    // the paint prepared above.
                    canvas.drawLine(start, end, paintForDrawing)
                }
                return Unit
            }
        }
    }

    /**
     * The single invoke entry point; each call is dispatched on kind in invokeExplicit.
     */
    override fun invoke(p1: Any?): Any? = invokeExplicit(p1)
    /**
     * Builds a kind 11 lambda; the Boolean flag comes last here but is stored as the first
     * capture, which is where kind 11 reads it.
     */
    constructor(captureC: DragEventQueue, captureD: Ref.ObjectRef<Any?>, captureE: Ref.FloatRef, captureF: DragAxis, captureB: Ref.BooleanRef) : this(captureB, captureC, captureD, captureE, captureF, 11)
}
