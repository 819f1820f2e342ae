/*
 * Runs one of twenty actions chosen by kind. Each action reads the values captured at construction
 * from first, second and third, and its call-time argument from p1. The actions cover a
 * manufacturer FAQ item's tap, lazy list rows for plain lists, settings and servers, and the
 * checkout sheet's routes. They also cover map camera setup, scroll and fling steps, drag velocity
 * tracking, and a text field's drawing, editing and key commands, plus a back-stack entry's
 * registration. Each branch casts the captures to the types its kind expects, so captures meant
 * for another kind fail with ClassCastException. Most branches return Unit; kinds 8 and 10 and the
 * final branch return a value.
 */
package app.manufacturer

import app.dispatch2.ActionLambda2
import android.app.Activity
import android.content.Context
import android.util.DisplayMetrics
import android.webkit.URLUtil
import android.widget.Toast
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.k0_2
import animation.AnimationScope
import app.ui.binding.OrderSwiperBinding
import bounds.BoundsCameraUpdate
import channels.SendChannel
import app.charity.schedule.CharityScheduleViewModel
import charity.ScrollToPageTask
import checks.Preconditions
import app.checkout.ui.CheckoutBottomSheet
import app.checkout.ui.CheckoutComposableScreen
import checkout.CheckoutScreenContent
import checkoutcharity.CharityScreenContent
import checkoutflow.CheckoutFormContent
import co.datadome.sdk.z_2
import com.app.tgtg.model.remote.Server
import com.app.tgtg.model.remote.manufacturer.response.ItemDetailsFaqItem
import com.app.tgtg.model.remote.order.Order
import com.app.tgtg.model.remote.profile.response.ProfileFeature
import com.app.tgtg.model.remote.profile.response.ProfileFeatureState
import com.app.tgtg.model.remote.profile.response.ProfileFeatureType
import composable.ComposableBlock
import coroutines.CoroutineLauncher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job as JobElement
import disposables.DisposableRemoval
import drawing.DrawingScope
import drawing.FillStyle
import editing.CommitTextCommand
import editing.EditProcessor
import editing.InputSession
import editing.OffsetMapper
import editing.TextValue
import effects.DisposableHandle
import entries.EntryRowContent
import features.FeatureStateUpdateTask
import app.ui.wrappers.StringFormatter
import geometry.VectorPacking
import gestures.AnimationContext
import gestures.DragConstants
import gestures.DragVelocityHost
import gestures.FlingContext
import gestures.FlingVelocity
import gestures.ScrollAnimator
import gestures.ScrollConsumer
import gestures.ScrollScopeHolder
import graphics.ColorValue
import graphics.TextShadow
import input.PointerInputChange
import input.PointerInputNode
import input.PointerInputScope
import keys.IndexedKeyProvider
import kotlin.jvm.internal.Ref
import lazylist.LazyListBuilder
import app.account.ListItemGetter
import lists.RowItemContent
import mapimpl.ListenerAdapter
import mapimpl.MapControllerImpl
import maplocation.LocationSource
import maplocation.MapLocationState
import maps.MapController
import mapui.CameraMoveListener
import mapui.MapCameraUtils
import mapui.MapClickHandler
import map.MapViewModel
import navgraph.NavGraphBuilders
import navhost.BackStackEntry
import navhost.DeleteCommandBuilder
import navhost.NavGraphBuilderScope
import app.di.Navigator
import navstate.NavigatorState
import nodes.NodeLookup
import observers.LifecycleObserverAdapter
import orders.ItemKeyProvider
import orders.OrderListSection
import org.bouncycastle.jcajce.provider.digest.a_2
import pager.PagerState
import physics.FlingCalculator
import app.profile.ProfileViewModel
import semantics.RequestBuilder
import semantics.RequestUtils
import scheduling.SelectDayTask
import scrolling.ScrollController
import scrolling.ScrollToAction
import serverlist.ServerRowContent
import servers.ServerSelectionViewModel
import settings.SettingsComposables
import settings.SettingsViewModel
import shapes.RectFactory
import snapshots.SnapshotList
import sorting.SortComparator
import androidx.compose.runtime.State as ComposeState
import androidx.compose.runtime.MutableIntState as IntStateHolder
import kotlinx.coroutines.flow.MutableSharedFlow
import androidx.compose.runtime.MutableState
import structures.Node
import swiper.SwipeSeekBarListener
import text.LayoutUtils
import text.MultiParagraph
import text.SpanStyle
import text.StyleRange
import textfield.KeyCommand
import textfield.KeyInputHandler
import textfield.LayoutState
import textinput.PreparedSelection
import textstyle.NoForegroundStyle
import textstyle.TextDecoration
import app.experiment.ConnectivityUtils
import velocity.AxisVelocityTracker
import velocity.VelocityTracking
import webview.WebViewOrigin
import java.util.concurrent.CancellationException

/**
 * ActionHandler's kinds that the tree does not start: copies of libraries' own lambdas (Compose's text input and
 * editing commands, scrolling and fling, pointer input, navigation's back stack, the maps library's camera listeners)
 * that call their private, renamed members, and kinds over classes that no file declares. Left out of the build
 * (build/excluded.txt): ActionHandler holds the kind that the tree starts (16). Kind 10 (an order's rating, over
 * orders.OrderListSection, which no file declares) is started only by app/profile2/ScreenContentLambda.kt, still listed.
 */
internal class ActionHandlerKinds(first: Any?, second: Any?, third: Any?, val kind: Int) : Function1<Any?, Any?> {
    /**
     * The captured values, whose types depend on kind. The two secondary constructors fill them in
     * a fixed order so invoke's casts match: previous value, consumer and velocity for kind 4, and
     * animator, job and scope holder for kind 3.
     */
    val first: Any? = first
    val second: Any? = second
    val third: Any? = third

    // The fling context is accepted but not stored.
    constructor(previousValue: Ref.FloatRef, consumer: ScrollConsumer, velocity: Ref.FloatRef, flingContext: FlingContext) :
        this(previousValue, consumer, velocity, 4)

    // The animation context is accepted but not stored.
    constructor(animator: ScrollAnimator, animationContext: AnimationContext, job: JobElement, scopeHolder: ScrollScopeHolder) :
        this(animator, job, scopeHolder, 3)

    /**
     * p1 is the call-time argument. Depending on the kind it is a delta, an animation scope, a
     * pointer change, a list builder, a text value, a draw scope, a prepared selection, a map
     * controller or an index. zeroVelocity, savedZoom and result are scratch values used only by
     * kinds 5, 18 and 19.
     */
    override fun invoke(p1: Any?): Any? {
        var zeroVelocity = 0.0f
        var savedZoom: Float? = null
        var result: Any? = null
        when (kind) {
            // Kind 0 handles a tap on a FAQ item. first is its section, second the item and third
            // the activity.
            0 -> {
                val faqSection = first as FaqSection
                val item = second as ItemDetailsFaqItem
                val activity = third as Activity
                val trackedEventIds = faqSection.trackedEventIds
                // Each event id enters the section's tracked set at most once. A null id is never
                // added, so an item without one goes through this check on every tap.
                if (!trackedEventIds.contains(item.eventId)) {
                    val eventId = item.eventId
                    if (eventId != null) {
                        trackedEventIds.add(eventId)
                    }
                }
                val linkUrl = item.linkUrl
                var question = item.question
                // A web view opens only when the device is connected and the link is a valid URL.
                // A connected tap on an invalid URL does nothing, and an offline tap only shows a
                // short toast.
                if (ConnectivityUtils.isConnected(activity)) {
                    if (URLUtil.isValidUrl(linkUrl)) {
                        val origin = WebViewOrigin.FAQ_ITEM_MANUFACTURER
                        val titleRes = 2132020053
                        // A null question falls back to the same string resource that is passed as
                        // the title, so the web view always gets a heading.
                        if (question == null) {
                            question = activity.getString(2132020053)
                        }
                        Navigator.openWebView(activity, origin, linkUrl, titleRes, true, question)
                    }
                } else {
                    Toast.makeText(activity, 2132018209, 0).show()
                }
                return Unit
            }
            // Kind 1 adds a labelled semantics action to the request builder in p1. Performing
            // that action runs a ScrollToAction with the captured scope and scroll controller.
            1 -> {
                val label = first as String
                val scope = second as CoroutineScope
                val scrollController = third as ScrollController
                RequestUtils.onAction(p1 as RequestBuilder, label, ScrollToAction(scope, scrollController))
                return Unit
            }
            // Kind 2 fills a lazy row with one unkeyed item per list entry. RowItemContent renders
            // each entry and receives both captured callbacks.
            2 -> {
                val list = first as List<*>
                val primaryCallback = second as Function1<Any?, Any?>
                val secondaryCallback = third as Function1<Any?, Any?>
                val lazyRowScope = p1 as LazyListBuilder
                val size = list.size
                val itemGetter = ListItemGetter(list, 8)
                val rowContent = RowItemContent(list, primaryCallback, secondaryCallback, 1)
                lazyRowScope.items(size, null, itemGetter, ComposableBlock(rowContent, true, 802480018))
                return Unit
            }
            // Kind 3 is one step of a scroll animation. The requested delta in p1 is negated when
            // the animator's direction is not positive, turned into an offset, and performed by
            // the scope holder's scrolling logic in its nested scope.
            3 -> {
                val animator = first as ScrollAnimator
                val job = second as JobElement
                val scopeHolder = third as ScrollScopeHolder
                val floatValue = p1 as Float
                val direction = if (animator.positiveDirection) 1.0f else -1.0f
                val scaledDelta = direction * floatValue
                val logic = animator.scrollingLogic
                val offset = logic.reverseIfNeeded(logic.toOffset(scaledDelta))
                val scrollLogic = scopeHolder.scrollingLogic
                // Multiplying by direction again puts the consumed amount back on p1's sign, so it
                // can be compared with floatValue.
                val consumed = logic.toFloat(logic.reverseIfNeeded(scrollLogic.performScroll(scrollLogic.nestedScope, offset, 1))) * direction
                // A partly consumed step cancels the job. With a delta of 10 and 6 consumed, 6 <
                // 10, so the job is cancelled with a CancellationException naming both numbers; a
                // fully consumed step leaves it running. Comparing absolute values makes this hold
                // in both directions.
                if (Math.abs(consumed) < Math.abs(floatValue)) {
                    val message = "Scroll animation cancelled because scroll was not consumed (" + consumed + " < " + floatValue + ")"
                    val cancellation = CancellationException(message)
                    cancellation.initCause(null)
                    job.cancel(cancellation)
                }
                return Unit
            }
            // Kind 4 is a fling animation frame. It scrolls by how far the animated value moved
            // since the last frame, then records the new value and velocity in the refs for the
            // caller.
            4 -> {
                val previousValue = first as Ref.FloatRef
                val consumer = second as ScrollConsumer
                val velocity = third as Ref.FloatRef
                val animationScope = p1 as AnimationScope
                val delta = (animationScope.valueState.value as Number).toFloat() - previousValue.element
                val consumed = consumer.scrollBy(delta)
                // previousValue takes the animated value even when the consumer took less. The
                // next frame's delta therefore starts from where the animation is, not from what
                // was scrolled.
                previousValue.element = (animationScope.valueState.value as Number).toFloat()
                velocity.element = (animationScope.getVelocity() as Number).toFloat()
                // More than half a unit left unconsumed ends the animation. With previous 100,
                // value 120 and delta 20, consuming 19 leaves 1 and cancels, while consuming 19.6
                // leaves 0.4 and continues.
                if (Math.abs(delta - consumed) > 0.5f) {
                    animationScope.cancelAnimation()
                }
                return Unit
            }
            // Kind 5 ends a drag. It adds the last pointer change to the velocity tracker and
            // computes each axis's velocity, passing that axis the view's maximum fling velocity.
            // It then resets the tracker and sends the result to the host's channel.
            5 -> {
                val velocityTracker = first as z_2
                val yTracker = velocityTracker.c as AxisVelocityTracker
                val xTracker = velocityTracker.b as AxisVelocityTracker
                val pointerScope = second as PointerInputScope
                val dragHost = third as DragVelocityHost
                VelocityTracking.addPointerInputChange(velocityTracker, p1 as PointerInputChange, 0L)
                val pointerNode = pointerScope as PointerInputNode
                val maxVelocity = NodeLookup.requireLayoutNode(pointerNode).viewConfiguration.maximumFlingVelocity()
                val maximumVelocity = VectorPacking.pack(maxVelocity, maxVelocity)
                // The same maximum is packed into both axes, so the check fails when that value is
                // zero, negative or NaN. Preconditions then throws with the value in the message.
                if (!(FlingCalculator.xOf(maximumVelocity) > 0.0f) || !(FlingCalculator.yOf(maximumVelocity) > 0.0f)) {
                    Preconditions.throwIllegalArgument("maximumVelocity should be a positive value. You specified=" + FlingCalculator.describe(maximumVelocity))
                }
                val velocity = VectorPacking.pack(xTracker.calculateVelocity(FlingCalculator.xOf(maximumVelocity)), yTracker.calculateVelocity(FlingCalculator.yOf(maximumVelocity)))
                // Clearing both axes' sample buffers and indexes and zeroing the tracker's a field
                // starts the next drag without this drag's samples.
                xTracker.samples.fill(null)
                xTracker.index = 0
                yTracker.samples.fill(null)
                yTracker.index = 0
                velocityTracker.a = 0L
                // With no velocity channel the computed velocity is dropped. trySend does not
                // suspend, so a full or closed channel also drops it.
                val velocityChannel: SendChannel? = dragHost.velocityChannel
                if (velocityChannel != null) {
                    val dragDefaults = DragConstants.DEFAULT
                    // NaN components are sent as zero
                    val cleanVelocity = VectorPacking.pack(
                        if (FlingCalculator.xOf(velocity).isNaN()) 0.0f else FlingCalculator.xOf(velocity),
                        if (!FlingCalculator.yOf(velocity).isNaN()) FlingCalculator.yOf(velocity) else zeroVelocity
                    )
                    velocityChannel.trySend(FlingVelocity(cleanVelocity))
                }
                return Unit
            }
            // Kind 6 reacts to a chosen day index. It launches the view model's SelectDayTask and,
            // separately in the captured scope, a scroll of the pager to the same page. The two
            // run concurrently and neither waits for the other.
            6 -> {
                val viewModel = first as CharityScheduleViewModel
                val scope = second as CoroutineScope
                val pagerState = third as PagerState
                val index = p1 as Int
                CoroutineLauncher.launch(k0_2.f(viewModel), null, null, SelectDayTask(viewModel, index, null, 4), 3)
                CoroutineLauncher.launch(scope, null, null, ScrollToPageTask(pagerState, index, null, 0), 3)
                return Unit
            }
            // Kind 7 sets the seek bar's listener to a new SwipeSeekBarListener on every run. The
            // new listener holds the scope, the binding, the completion callback and the shared
            // flow.
            7 -> {
                val scope = first as CoroutineScope
                val onComplete = second as Function0<Unit>
                val sharedFlow = third as MutableSharedFlow
                val binding = p1 as OrderSwiperBinding
                binding.seekBar.setOnSeekBarChangeListener(SwipeSeekBarListener(scope, binding, onComplete, sharedFlow))
                return Unit
            }
            // Kind 8 adds a LifecycleObserverAdapter to the owner's lifecycle. It returns a
            // DisposableHandle built from the same owner and observer for the caller to dispose.
            8 -> {
                val owner = first as LifecycleOwner
                val lifecycleState = second as androidx.lifecycle.u_2
                val state = third as MutableState
                val observer = LifecycleObserverAdapter(3, lifecycleState, state)
                owner.lifecycle.a(observer)
                return DisposableHandle(12, owner, observer)
            }
            9 -> {
                val viewModel = first as ProfileViewModel
                val feature = second as ProfileFeature
                val featureState = third as MutableState
                val state = p1 as ProfileFeatureState
                // The update runs only while the feature currently in featureState is the C2C
                // referral; for any other feature the new state in p1 is ignored. The launched
                // task gets the captured feature's type, not the type of the one in featureState.
                if ((featureState.value as ProfileFeature).featureType == ProfileFeatureType.C2C_REFERRAL) {
                    val featureType = feature.featureType
                    CoroutineLauncher.launch(k0_2.f(viewModel), null, null, FeatureStateUpdateTask(viewModel, featureType, state, null, 1), 3)
                }
                return Unit
            }
            // Kind 10 hands the order, the int state, the section and the nullable int from p1 to
            // OrderListSection.onOrderAction and returns its result.
            10 -> return OrderListSection.onOrderAction(first as Order, second as IntStateHolder, third as OrderListSection, p1 as Int?)
            // Kind 11 lists settings entries. The map in entriesState becomes key-value pairs, so
            // the map's own order is dropped and SortComparator(17) sets the row order. Each row
            // gets a key from IndexedKeyProvider and is rendered by EntryRowContent with the
            // activity. An empty map gives no rows, but the footer can still follow.
            11 -> {
                val settingsViewModel = first as SettingsViewModel
                val entriesState = second as ComposeState
                val activity = third as Activity
                val lazyColumnScope = p1 as LazyListBuilder
                val list = (entriesState.value as Map<*, *>).toList().sortedWith(SortComparator(17))
                val keyProvider = ItemKeyProvider(1)
                val size = list.size
                val indexedKeys = IndexedKeyProvider(12, keyProvider, list)
                val itemGetter = ListItemGetter(list, 13)
                val rowContent = EntryRowContent(list, activity, 1)
                lazyColumnScope.items(size, indexedKeys, itemGetter, ComposableBlock(rowContent, true, 802480018))
                if (settingsViewModel.showFooter.value as Boolean) {
                    a_2.a(lazyColumnScope, null, SettingsComposables.footer, 3)
                }
                return Unit
            }
            12 -> {
                val list = first as List<*>?
                val server = second as Server
                val viewModel = third as ServerSelectionViewModel
                val lazyColumnScope = p1 as LazyListBuilder
                // Kind 12 adds no rows while the server list is null. Otherwise it adds one
                // unkeyed row per entry, each given the captured server and the view model.
                if (list != null) {
                    val size = list.size
                    val itemGetter = ListItemGetter(list, 15)
                    val rowContent = ServerRowContent(list, server, viewModel, 2)
                    lazyColumnScope.items(size, null, itemGetter, ComposableBlock(rowContent, true, 802480018))
                }
                return Unit
            }
            // Kind 13 registers the checkout sheet's six routes on the graph builder in p1. Four
            // of them share CheckoutScreenContent, told apart by its last argument, 0 to 3. The
            // charity screen also gets the sheet state, and the checkout form gets both the sheet
            // state and the form state.
            13 -> {
                val bottomSheet = first as CheckoutBottomSheet
                val sheetState = second as ComposeState
                val formState = third as MutableState
                val builder = p1 as NavGraphBuilderScope
                NavGraphBuilders.composable(builder, CheckoutComposableScreen.ALLERGENS.route(), ComposableBlock(CheckoutScreenContent(bottomSheet, 0), true, -886423441))
                NavGraphBuilders.composable(builder, CheckoutComposableScreen.CHARITY.route(), ComposableBlock(CharityScreenContent(9, bottomSheet, sheetState), true, -2008682152))
                NavGraphBuilders.composable(builder, CheckoutComposableScreen.CHECKOUT.route(), ComposableBlock(CheckoutFormContent(bottomSheet, sheetState, formState, 3), true, -1524045321))
                NavGraphBuilders.composable(builder, CheckoutComposableScreen.PARCEL_ADDRESS_ENTRY.route(), ComposableBlock(CheckoutScreenContent(bottomSheet, 1), true, -1039408490))
                NavGraphBuilders.composable(builder, CheckoutComposableScreen.PARCEL_PICKUP_OPTIONS.route(), ComposableBlock(CheckoutScreenContent(bottomSheet, 2), true, -554771659))
                NavGraphBuilders.composable(builder, CheckoutComposableScreen.ERROR_VIEW.route(), ComposableBlock(CheckoutScreenContent(bottomSheet, 3), true, -70134828))
                return Unit
            }
            // Kind 14 is a text field's change handler. valueState always takes the new value, so
            // a change of selection alone is still stored.
            14 -> {
                val onTextChange = first as Function1<Any?, Any?>
                val valueState = second as MutableState
                val textState = third as MutableState
                val newValue = p1 as TextValue
                valueState.value = newValue
                // The comparison must run before textState is overwritten, because onTextChange
                // fires only when the text itself differs. Moving the cursor in "abc" stores the
                // value silently, while typing a "d" calls onTextChange with "abcd".
                val areEqual = (textState.value as String?) == newValue.annotatedText.text
                val annotatedText = newValue.annotatedText
                textState.value = annotatedText.text
                if (!areEqual) {
                    onTextChange.invoke(annotatedText.text)
                }
                return Unit
            }
            // Kind 15 draws a text field once a layout exists and draws nothing before that. At
            // most one range is highlighted, checked in order: the highlight range, then the
            // deletion range, then a non-collapsed selection. Each range's ends are mapped to
            // transformed offsets, and the range is skipped when both ends map to the same offset.
            15 -> {
                val layoutState = first as LayoutState
                val selection = (second as TextValue).selection
                val offsetMapper = third as OffsetMapper
                val drawScope = p1 as DrawingScope
                val layoutHost = layoutState.currentLayout()
                if (layoutHost != null) {
                    val canvas = drawScope.drawContext().canvas()
                    val highlightRange = (layoutState.highlightRangeState.value as LayoutUtils).packed
                    val deletionRange = (layoutState.deletionRangeState.value as LayoutUtils).packed
                    val layout = layoutHost.layout
                    val multiParagraph = layout.multiParagraph
                    val layoutInput = layout.layoutInput
                    val paint = layoutState.highlightPaint
                    val highlightColor = layoutState.highlightColor
                    if (!LayoutUtils.isCollapsed(highlightRange)) {
                        paint.setColorValue(highlightColor)
                        val start = offsetMapper.toTransformed(LayoutUtils.min(highlightRange))
                        val end = offsetMapper.toTransformed(LayoutUtils.max(highlightRange))
                        if (start != end) {
                            canvas.drawPath(layout.pathForRange(start, end), paint)
                        }
                    } else if (!LayoutUtils.isCollapsed(deletionRange)) {
                        // The deletion range is painted in the text style's color at a fifth of
                        // that color's alpha. A style color equal to 16 counts as absent and falls
                        // back to unspecified.
                        val styleColor = layoutInput.style.color()
                        var color: ColorValue? = ColorValue(styleColor)
                        if (styleColor == 16L) {
                            color = null
                        }
                        val baseColor = if (color != null) color.value else ColorValue.UNSPECIFIED
                        paint.setColorValue(ColorValue.withAlpha(ColorValue.alphaOf(baseColor) * 0.2f, baseColor))
                        val start = offsetMapper.toTransformed(LayoutUtils.min(deletionRange))
                        val end = offsetMapper.toTransformed(LayoutUtils.max(deletionRange))
                        if (start != end) {
                            canvas.drawPath(layout.pathForRange(start, end), paint)
                        }
                    } else if (!LayoutUtils.isCollapsed(selection)) {
                        paint.setColorValue(highlightColor)
                        val start = offsetMapper.toTransformed(LayoutUtils.min(selection))
                        val end = offsetMapper.toTransformed(LayoutUtils.max(selection))
                        if (start != end) {
                            canvas.drawPath(layout.pathForRange(start, end), paint)
                        }
                    }
                    // Clipping applies only when the layout overflows and the input's overflow
                    // value is not 3. The canvas is saved before clipping and restored in the
                    // finally block, so it is restored even when painting throws.
                    val clip = if (layout.hasVisualOverflow() && layoutInput.overflow != 3) 1 else 0
                    if (clip != 0) {
                        // Converts the packed integer size into packed float bits for the clip rectangle
                        val size = layout.size
                        // For a layout 300 wide and 40 high, the clip rectangle's size carries the
                        // float bits of 300.0 in its upper half and of 40.0 in its lower half,
                        // with its offset at 0.
                        val width = java.lang.Float.floatToRawIntBits((size shr 32).toInt().toFloat()).toLong()
                        val bounds = RectFactory.fromOffsetAndSize(0L, java.lang.Float.floatToRawIntBits((size and 0xffffffffL).toInt().toFloat()).toLong() and 0xffffffffL or (width shl 32))
                        canvas.save()
                        canvas.clipRect(bounds)
                    }
                    // A missing decoration, shadow or draw style defaults to NONE, NONE and fill.
                    // A foreground with a brush paints with that brush at its alpha, using 1.0 for
                    // the unspecified foreground; otherwise the text is painted with the
                    // foreground's color.
                    val spanStyle = layoutInput.style.spanStyle
                    val decoration = spanStyle.textDecoration
                    val foreground = spanStyle.foregroundStyle
                    val textDecoration = decoration ?: TextDecoration.NONE
                    val shadow = spanStyle.shadow
                    val textShadow = shadow ?: TextShadow.NONE
                    val drawStyle = spanStyle.drawStyle
                    val style = drawStyle ?: FillStyle.INSTANCE
                    try {
                        val brush = foreground.brush()
                        val unspecified = NoForegroundStyle.INSTANCE
                        if (brush != null) {
                            MultiParagraph.paintWithBrush(multiParagraph, canvas, brush, if (foreground !== unspecified) foreground.alpha() else 1.0f, textShadow, textDecoration, style)
                        } else {
                            val textColor = if (foreground !== unspecified) foreground.color() else ColorValue.UNSPECIFIED
                            MultiParagraph.paintWithColor(multiParagraph, canvas, textColor, textShadow, textDecoration, style)
                        }
                    } finally {
                        if (clip != 0) {
                            canvas.restore()
                        }
                    }
                }
                return Unit
            }
            // Kind 17 applies a batch of edit commands to the processor and pushes the result to
            // the input session, if one is set. It then reports the result through onValueChange.
            // The session is read from the ref at call time, so it is whichever session the ref
            // holds then.
            17 -> {
                val editProcessor = first as EditProcessor
                val onValueChange = second as Function1<Any?, Any?>
                val sessionRef = third as Ref.ObjectRef<*>
                val commands = p1 as List<*>
                val session = sessionRef.element as InputSession?
                val newValue = editProcessor.applyCommands(commands)
                session?.update(null, newValue)
                onValueChange.invoke(newValue)
                return Unit
            }
            // Kind 18 carries out one key command on the prepared selection in p1, using keyInput
            // for the clipboard, dispatch, undo and IME actions. consumed is written only in a
            // single-line field. There TAB sets it to false and NEW_LINE sets it to the IME
            // action's outcome.
            18 -> {
                val command = first as KeyCommand
                val keyInput = second as KeyInputHandler
                val consumed = third as Ref.BooleanRef
                val prepared = p1 as PreparedSelection
                when (command) {
                    KeyCommand.COPY -> keyInput.selectionManager.copy(false)
                    KeyCommand.PASTE -> keyInput.selectionManager.paste()
                    KeyCommand.CUT -> keyInput.selectionManager.cut()
                    // With a non-collapsed selection, LEFT_CHAR collapses it instead of moving the
                    // cursor: to its start in left-to-right text, to its end otherwise. RIGHT_CHAR
                    // mirrors this. Both do nothing on empty text.
                    KeyCommand.LEFT_CHAR -> {
                        prepared.selectionState.cachedX = null
                        if (prepared.annotatedText.text.length > 0) {
                            if (LayoutUtils.isCollapsed(prepared.selection)) {
                                prepared.moveCursorLeft()
                            } else if (prepared.isLeftToRight()) {
                                val min = LayoutUtils.min(prepared.selection)
                                prepared.setSelection(min, min)
                            } else {
                                val max = LayoutUtils.max(prepared.selection)
                                prepared.setSelection(max, max)
                            }
                        }
                    }
                    KeyCommand.RIGHT_CHAR -> {
                        prepared.selectionState.cachedX = null
                        if (prepared.annotatedText.text.length > 0) {
                            if (LayoutUtils.isCollapsed(prepared.selection)) {
                                prepared.moveCursorRight()
                            } else if (prepared.isLeftToRight()) {
                                val max = LayoutUtils.max(prepared.selection)
                                prepared.setSelection(max, max)
                            } else {
                                val min = LayoutUtils.min(prepared.selection)
                                prepared.setSelection(min, min)
                            }
                        }
                    }
                    KeyCommand.LEFT_WORD -> prepared.moveCursorLeftByWord()
                    KeyCommand.RIGHT_WORD -> prepared.moveCursorRightByWord()
                    KeyCommand.PREV_PARAGRAPH -> prepared.moveCursorToPrevParagraph()
                    KeyCommand.NEXT_PARAGRAPH -> prepared.moveCursorToNextParagraph()
                    // UP and DOWN move one line through lineOffset. They do nothing on empty text
                    // or while no layout exists.
                    KeyCommand.UP -> {
                        if (prepared.annotatedText.text.length > 0) {
                            val layout = prepared.layout
                            if (layout != null) {
                                val offset = prepared.lineOffset(layout, -1)
                                prepared.setSelection(offset, offset)
                            }
                        }
                    }
                    KeyCommand.DOWN -> {
                        if (prepared.annotatedText.text.length > 0) {
                            val layout = prepared.layout
                            if (layout != null) {
                                val offset = prepared.lineOffset(layout, 1)
                                prepared.setSelection(offset, offset)
                            }
                        }
                    }
                    // PAGE_UP and PAGE_DOWN move one page each way through pageOffset. They need
                    // non-empty text and a layout host.
                    KeyCommand.PAGE_UP -> {
                        if (prepared.annotatedText.text.length > 0) {
                            val layoutHost = prepared.layoutHost
                            if (layoutHost != null) {
                                val offset = prepared.pageOffset(layoutHost, -1)
                                prepared.setSelection(offset, offset)
                            }
                        }
                    }
                    KeyCommand.PAGE_DOWN -> {
                        if (prepared.annotatedText.text.length > 0) {
                            val layoutHost = prepared.layoutHost
                            if (layoutHost != null) {
                                val offset = prepared.pageOffset(layoutHost, 1)
                                prepared.setSelection(offset, offset)
                            }
                        }
                    }
                    KeyCommand.LINE_START -> prepared.moveCursorToLineStart()
                    KeyCommand.LINE_END -> prepared.moveCursorToLineEnd()
                    KeyCommand.LINE_LEFT -> prepared.moveCursorToLineLeft()
                    KeyCommand.LINE_RIGHT -> prepared.moveCursorToLineRight()
                    // HOME clears cachedX and, in non-empty text, puts the cursor at offset 0. END
                    // is left to moveCursorToEnd.
                    KeyCommand.HOME -> {
                        prepared.selectionState.cachedX = null
                        if (prepared.annotatedText.text.length > 0) {
                            prepared.setSelection(0, 0)
                        }
                    }
                    KeyCommand.END -> prepared.moveCursorToEnd()
                    // Each delete command builds its edits through deleteIfSelectedOr, given a
                    // builder kind from 19 to 24 by direction and reach. When that returns null,
                    // nothing is dispatched.
                    KeyCommand.DELETE_PREV_CHAR -> {
                        val list = prepared.deleteIfSelectedOr(DeleteCommandBuilder(19))
                        if (list != null) {
                            keyInput.dispatchCommands(list)
                        }
                    }
                    KeyCommand.DELETE_NEXT_CHAR -> {
                        val list = prepared.deleteIfSelectedOr(DeleteCommandBuilder(20))
                        if (list != null) {
                            keyInput.dispatchCommands(list)
                        }
                    }
                    KeyCommand.DELETE_PREV_WORD -> {
                        val list = prepared.deleteIfSelectedOr(DeleteCommandBuilder(21))
                        if (list != null) {
                            keyInput.dispatchCommands(list)
                        }
                    }
                    KeyCommand.DELETE_NEXT_WORD -> {
                        val list = prepared.deleteIfSelectedOr(DeleteCommandBuilder(22))
                        if (list != null) {
                            keyInput.dispatchCommands(list)
                        }
                    }
                    KeyCommand.DELETE_FROM_LINE_START -> {
                        val list = prepared.deleteIfSelectedOr(DeleteCommandBuilder(23))
                        if (list != null) {
                            keyInput.dispatchCommands(list)
                        }
                    }
                    KeyCommand.DELETE_TO_LINE_END -> {
                        val list = prepared.deleteIfSelectedOr(DeleteCommandBuilder(24))
                        if (list != null) {
                            keyInput.dispatchCommands(list)
                        }
                    }
                    // In a multi-line field, NEW_LINE and TAB commit "\n" or "\t" as text. In a
                    // single-line field, NEW_LINE runs the field's IME action and TAB is reported
                    // as not consumed.
                    KeyCommand.NEW_LINE -> {
                        if (!keyInput.singleLine) {
                            keyInput.dispatchCommands(listOf(CommitTextCommand("\n", 1)))
                        } else {
                            val textDelegate = keyInput.fieldState.textDelegate
                            val imeAction = keyInput.imeAction
                            consumed.element = textDelegate.keyboardActionRunner.actions.runAction(imeAction)
                        }
                    }
                    KeyCommand.TAB -> {
                        if (!keyInput.singleLine) {
                            keyInput.dispatchCommands(listOf(CommitTextCommand("\t", 1)))
                        } else {
                            consumed.element = false
                        }
                    }
                    KeyCommand.SELECT_ALL -> {
                        prepared.selectionState.cachedX = null
                        val annotatedText = prepared.annotatedText
                        if (annotatedText.text.length > 0) {
                            prepared.setSelection(0, annotatedText.text.length)
                        }
                    }
                    // Each SELECT_ command makes the same move as its plain command and then calls
                    // selectMovement.
                    KeyCommand.SELECT_LEFT_CHAR -> {
                        prepared.moveCursorLeft()
                        prepared.selectMovement()
                    }
                    KeyCommand.SELECT_RIGHT_CHAR -> {
                        prepared.moveCursorRight()
                        prepared.selectMovement()
                    }
                    KeyCommand.SELECT_LEFT_WORD -> {
                        prepared.moveCursorLeftByWord()
                        prepared.selectMovement()
                    }
                    KeyCommand.SELECT_RIGHT_WORD -> {
                        prepared.moveCursorRightByWord()
                        prepared.selectMovement()
                    }
                    KeyCommand.SELECT_PREV_PARAGRAPH -> {
                        prepared.moveCursorToPrevParagraph()
                        prepared.selectMovement()
                    }
                    KeyCommand.SELECT_NEXT_PARAGRAPH -> {
                        prepared.moveCursorToNextParagraph()
                        prepared.selectMovement()
                    }
                    KeyCommand.SELECT_LINE_START -> {
                        prepared.moveCursorToLineStart()
                        prepared.selectMovement()
                    }
                    KeyCommand.SELECT_LINE_END -> {
                        prepared.moveCursorToLineEnd()
                        prepared.selectMovement()
                    }
                    KeyCommand.SELECT_LINE_LEFT -> {
                        prepared.moveCursorToLineLeft()
                        prepared.selectMovement()
                    }
                    KeyCommand.SELECT_LINE_RIGHT -> {
                        prepared.moveCursorToLineRight()
                        prepared.selectMovement()
                    }
                    KeyCommand.SELECT_UP -> {
                        if (prepared.annotatedText.text.length > 0) {
                            val layout = prepared.layout
                            if (layout != null) {
                                val offset = prepared.lineOffset(layout, -1)
                                prepared.setSelection(offset, offset)
                            }
                        }
                        prepared.selectMovement()
                    }
                    KeyCommand.SELECT_DOWN -> {
                        if (prepared.annotatedText.text.length > 0) {
                            val layout = prepared.layout
                            if (layout != null) {
                                val offset = prepared.lineOffset(layout, 1)
                                prepared.setSelection(offset, offset)
                            }
                        }
                        prepared.selectMovement()
                    }
                    KeyCommand.SELECT_PAGE_UP -> {
                        if (prepared.annotatedText.text.length > 0) {
                            val layoutHost = prepared.layoutHost
                            if (layoutHost != null) {
                                val offset = prepared.pageOffset(layoutHost, -1)
                                prepared.setSelection(offset, offset)
                            }
                        }
                        prepared.selectMovement()
                    }
                    KeyCommand.SELECT_PAGE_DOWN -> {
                        if (prepared.annotatedText.text.length > 0) {
                            val layoutHost = prepared.layoutHost
                            if (layoutHost != null) {
                                val offset = prepared.pageOffset(layoutHost, 1)
                                prepared.setSelection(offset, offset)
                            }
                        }
                        prepared.selectMovement()
                    }
                    KeyCommand.SELECT_HOME -> {
                        prepared.selectionState.cachedX = null
                        if (prepared.annotatedText.text.length > 0) {
                            prepared.setSelection(0, 0)
                        }
                        prepared.selectMovement()
                    }
                    KeyCommand.SELECT_END -> {
                        prepared.moveCursorToEnd()
                        prepared.selectMovement()
                    }
                    // DESELECT collapses the selection onto its end offset, so the cursor stays
                    // where the selection ended.
                    KeyCommand.DESELECT -> {
                        prepared.selectionState.cachedX = null
                        if (prepared.annotatedText.text.length > 0) {
                            val packedSelection = prepared.selection
                            val rangeDefault = LayoutUtils.defaultValue
                            // The lower 32 bits hold the selection end
                            val end = (packedSelection and 0xffffffffL).toInt()
                            prepared.setSelection(end, end)
                        }
                    }
                    // UNDO first records the current value in the history. It then moves the top
                    // undo entry onto the redo stack and emits the entry beneath it. With B
                    // stacked over A, B moves to redo and A is emitted; with a single entry
                    // nothing is popped or emitted.
                    KeyCommand.UNDO -> {
                        val history = keyInput.undoHistory
                        history?.record(TextValue.copyWith(prepared.value, prepared.annotatedText, prepared.selection, 4))
                        val undoHistory = keyInput.undoHistory
                        if (undoHistory != null) {
                            val top = undoHistory.undoStack
                            if (top != null) {
                                val previous = top.next as Node?
                                if (previous != null) {
                                    undoHistory.undoStack = previous
                                    // storedCharacters falls by the popped entry's text length,
                                    // and REDO adds that entry's length back when it returns the
                                    // entry to the undo stack.
                                    undoHistory.storedCharacters -= (top.value as TextValue).annotatedText.text.length
                                    val undone = top.value as TextValue
                                    val redoTop = undoHistory.redoStack
                                    undoHistory.redoStack = Node(13, redoTop, undone)
                                    result = (previous.value as TextValue)
                                }
                            }
                            if (result != null) {
                                keyInput.onValueChange.invoke(result)
                            }
                        }
                    }
                    // REDO moves the top redo entry back onto the undo stack and emits it. With an
                    // empty redo stack nothing is emitted.
                    KeyCommand.REDO -> {
                        val undoHistory = keyInput.undoHistory
                        if (undoHistory != null) {
                            val redoTop = undoHistory.redoStack
                            if (redoTop != null) {
                                undoHistory.redoStack = redoTop.next as Node?
                                val redone = redoTop.value as TextValue
                                val undoTop = undoHistory.undoStack
                                undoHistory.undoStack = Node(13, undoTop, redone)
                                val storedCharacters = undoHistory.storedCharacters
                                undoHistory.storedCharacters = redone.annotatedText.text.length + storedCharacters
                                result = (redoTop.value as TextValue)
                            }
                            if (result != null) {
                                keyInput.onValueChange.invoke(result)
                            }
                        }
                    }
                    // CHARACTER_PALETTE and CENTER are accepted and do nothing.
                    KeyCommand.CHARACTER_PALETTE, KeyCommand.CENTER -> {}
                }
                return Unit
            }
            // Kind 19 places the map camera for the current location state, then attaches
            // camera-idle, cluster-click and camera-move handling. The controller in p1 must be a
            // MapControllerImpl or the later cast fails.
            19 -> {
                val context = first as Context
                val mapViewModel = second as MapViewModel
                val locationState = third as MutableState
                val mapController = p1 as MapController
                val value = locationState.value as MapLocationState
                val source = value.source
                val location = value.location
                val defaultZoom = 15.0f
                when (source) {
                    // For the initial location, a valid location is shown at the view model's
                    // zoom. Otherwise the camera fits the user's bounds to the screen's width and
                    // height in pixels.
                    LocationSource.INITIAL_LOCATION -> {
                        val zoom = mapViewModel.zoomLevel()
                        val userBounds = mapViewModel.locationRepository.current().parseUserBounds()
                        if (location.isValid()) {
                            MapCameraUtils.moveCamera(mapController, zoom, location)
                        } else {
                            val displayMetrics: DisplayMetrics = context.getResources().getDisplayMetrics()
                            val widthPixels = displayMetrics.widthPixels
                            val heightPixels = displayMetrics.heightPixels
                            StringFormatter.moveTo(mapController, BoundsCameraUpdate(null, userBounds, widthPixels, heightPixels, 1), 0.0f, 6)
                        }
                    }
                    LocationSource.SAVED_ADDRESS -> {
                        val zoom = mapViewModel.zoomLevel()
                        val boxedZoom: Float = zoom
                        // A saved address uses the stored zoom unless it equals 4.0, in which case
                        // it uses 15. A stored zoom of 12 gives 12, and a stored zoom of 4 gives
                        // 15.
                        if (zoom != 4.0f) {
                            savedZoom = boxedZoom
                            result = savedZoom
                        }
                        MapCameraUtils.moveCamera(mapController, if (result != null) savedZoom!!.toFloat() else defaultZoom, location)
                    }
                    LocationSource.CHOSEN_LOCATION, LocationSource.NONE -> MapCameraUtils.moveCamera(mapController, mapViewModel.zoomLevel(), location)
                    LocationSource.SEARCH_RESULT, LocationSource.CURRENT_LOCATION -> {
                        // Search results and the current location first store 15 under zoom_level,
                        // then read zoomLevel() for the move.
                        mapViewModel.preferences.putFloat(15.0f, "zoom_level")
                        MapCameraUtils.moveCamera(mapController, mapViewModel.zoomLevel(), location)
                    }
                }
                // The idle listener captures the location state as it was on this call, not later
                // values.
                val cameraIdleListener = ActionLambda2(22, mapViewModel, mapController, value, context)
                val controllerImpl = mapController as MapControllerImpl
                val callbacks = controllerImpl.callbacks
                callbacks.addCameraIdleListener(ListenerAdapter(cameraIdleListener, controllerImpl))
                controllerImpl.clusterHandler = MapClickHandler(mapViewModel, controllerImpl, context)
                val moveListener = CameraMoveListener(mapViewModel, 0)
                callbacks.addCameraMoveListener(ListenerAdapter(moveListener, controllerImpl))
                return Unit
            }
            else -> {
                // Kind 16 and any other kind not matched above end here. The back-stack entry is
                // added to the snapshot list, and a DisposableRemoval holding the navigator state,
                // the entry and the list is returned.
                val snapshotList = first as SnapshotList
                val entry = second as BackStackEntry
                val navigatorState = third as NavigatorState
                snapshotList.add(entry)
                return DisposableRemoval(navigatorState, entry, snapshotList, 3)
            }
        }
    }
}
