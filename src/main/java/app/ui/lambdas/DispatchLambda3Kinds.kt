/*
 * Runs one of many small callbacks behind a single (Any?) -> Any? function, chosen by opcode. The
 * three constructor values are cast by position to whatever that opcode expects, and the call's
 * argument supplies a fourth value. The branches build menus and lazy list content, place children
 * during layout, clip drawing around a label, wire lifecycle, LiveData, back-press and saved-state
 * registrations, and set up a map. Most branches return Unit. Opcodes 11, 18, 21, 26 and 27 return
 * a handle built from the objects they registered, and 10, 17 and 22 to 24 return a computed
 * value. Callers must pass the fields in the order their opcode casts them, or the casts throw.
 */
package app.ui.lambdas

import android.app.Activity
import android.content.ClipDescription
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import android.widget.Toast
import androidx.activity.OnBackPressedDispatcher
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import app.animation.SliderState
import app.back.BackCallback
import app.back.BackCallbackListener
import app.binding.ViewBinding
import app.camera.MapSheetData
import app.catering.listeners.ItemVisibilityTracker
import app.challenge.ChallengeAnswer
import app.colors.ColorResources
import app.compose.lambda.ComposableLambda
import androidx.compose.runtime.MutableIntState as IntStateHolder
import androidx.compose.runtime.MutableState
import app.contextmenu.ContentBuilder
import app.contextmenu.MenuSeparator
import app.continuation.ContinuationEventBase
import app.continuation.ContinueEvent
import app.continuation.SearchSuggestion
import app.coroutines.SurpriseBagReloader
import app.coroutines.launch
import app.di.Navigator
import app.dimens.Rate
import app.dimension.DimensionUtils
import app.drawing.HorizontalAlignment
import app.drawing.restoreDrawContext
import app.effects.ObserverDisposable
import app.experiment.ConnectivityUtils
import app.fragments.FragmentRemovalLambda
import app.geometry.PackedSize
import app.gestures.ScrollOrientation
import app.helpers.ActionEntry
import app.helpers.ButtonEntry
import app.helpers.DividerEntry
import app.helpers.ItemActions
import app.helpers.ItemList
import privacy.consent.MapUtils
import app.input.BucketListRouter
import app.launchers.DispatchFunction0
import app.launchers.LauncherState
import app.launchers.LifecycleEventCallback
import app.layout.DensityScope
import app.ui.lambdas2.InsetsHolder
import app.layout.PositionBounds
import app.lazy.ComposeStateKey
import app.lazy.FilterState
import app.mapcamera.CameraTarget
import app.maps.MapAdapter
import app.material.CUTOUT_PADDING
import app.ui.wrappers.ConfigValue
import app.material.DEFAULT_HEIGHT
import app.material.FOCUSED_TEXT_STYLE
import app.material.ItemHost
import app.ui.wrappers.ItemRow
import app.material.PLACEHOLDER_TEXT_SIZE
import app.material.RIGHT_MARGIN_LINE
import app.material.ScrollHelper
import app.material.SheetStateHolder
import app.material.SliderAnimationLambda
import app.material.SliderCompletionLambda
import app.material.TOP_MARGIN_LINE
import app.material.moveCamera
import app.math.roundToInt
import app.sync.StateHolder
import app.moneysaved.MoneySavedItemContent
import app.moneysaved.MoneySavedItemType
import app.navigation.AfResultHolder
import app.navigation.BackStackEntry
import app.navigation.navigate
import app.node.LayoutDrawScope
import app.node.requireLayoutNode
import app.observers.StateObserver
import app.padding.ContentPadding
import app.painter.Payload
import app.recipe.model.ComposableLambdaFactory
import app.recipe.model.RecipeOptions
import app.recipe.model.RecipeSource
import app.selection.ClickHandler
import app.selection.ClipboardActionLambda
import app.selection.DiscoverItemBaseBinding
import app.selection.SelectionActionLambda
import app.selection.SelectionCallback
import app.selection.SelectionFilter
import app.semantics.SemanticsReceiver
import app.semantics.onClick
import app.settings.SettingsItem
import app.state.StateRegistry
import app.state.StateRegistryEntry
import app.textmenu.ClipAction
import app.throttle.ThrottleFailed
import app.throttle.ThrottleReady
import app.throttle.ThrottleState
import tracking.TrackingEvent
import app.ui.lambda.DisposableDispatch
import app.ui.lambda.MenuIconLambda
import app.ui.lambda.MenuLabelLambda
import app.ui.lambda.addPlatformItem
import content.links.InfoPageType
import app.ui2.Disposer
import app.ui2.LabelSizeLambda
import app.ui2.OriginalItemViewHolder
import app.ui2.ScrollNode
import app.unit.LayoutDirection
import app.unit.ScreenDensity
import app.views.forEachChildView
import atd.aq.getSDKAppID
import atd.aq.getSDKTransactionID
import coil3.request.NullRequestDataException
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.manufacturer.response.ItemDetailsFaqItem as FaqItem
import com.app.tgtg.model.remote.order.Order as OrderModel
import com.app.tgtg.model.remote.user.response.MoneySavedResponse
import com.braze.BrazeUser
import com.braze.enums.Month
import com.braze.ui.UserJavascriptInterfaceBase
import kotlin.jvm.internal.Ref

/* DispatchLambda3's opcodes that the tree does not start: copies of libraries' own lambdas (Braze's JavaScript user interface, the 3-D Secure SDK's challenge, Compose's saveable state registry, lifecycle and back-press effects), and opcodes over classes that no file declares. Left out of the build (build/excluded.txt): DispatchLambda3 holds the opcode that the tree starts (20, the recipe generator's photos). */
/**
 * Single-argument function that runs one of several merged lambda bodies, chosen by [opcode].
 */
internal class DispatchLambda3Kinds(val first: Any?, val second: Any?, val third: Any?, val opcode: Int) : (Any?) -> Any? {

    /**
     * Builds the lifecycle-observer form. The event callback goes into first, the owner into
     * second and the dispose callback into third, which are the slots opcode 11 reads.
     */
    constructor(owner: LifecycleOwner, onEvent: Function1<*, *>, onDispose: Function0<*>) : this(onEvent, owner, onDispose, 11)

    /**
     * Lets callers give the Function1 after the other two values. It is moved into first, the slot
     * that opcodes 10 and 11 cast to Function1.
     */
    constructor(second: Any?, third: Any?, first: Function1<*, *>, opcode: Int) : this(first, second, third, opcode)

    /**
     * The argument is cast inside each branch, so a value of the wrong type fails at that branch's
     * cast, not when the object is built.
     */
    override fun invoke(it: Any?): Any? = when(opcode) {
        0 -> {
            val onEvent = first as (ContinuationEventBase) -> Unit
            val onOtherHowDidYouKnow = second as (TrackingEvent) -> Unit
            val showChooseFragment = third as MutableState<Boolean>
            val clickType = it as ContinuationEventBase
            // The ContinueEvent test comes first. Any click type that is neither a ContinueEvent
            // nor one of the two listed suggestions does nothing.
            when {
                clickType is ContinueEvent -> onEvent(clickType)
                // OTHER is only tracked and sets the chooser flag to true; onEvent is not called
                // for it.
                clickType == SearchSuggestion.OTHER -> { onOtherHowDidYouKnow(TrackingEvent.TEMP_OTHER_CLICKED); showChooseFragment.value = true }
                clickType == SearchSuggestion.GOOGLE_SEARCH -> onEvent(clickType)
            }
            Unit
        }
        1 -> {
            val launcher = first as LauncherState<*>
            val fragment = second as Fragment
            val result = third as BackStackEntry
            val lifecycleOwner = it as LifecycleOwner?
            // An observer is added only once per fragment tag.
            val listenerActive = launcher.registrations.any { pair -> pair.first == fragment.tag }
            // Nothing happens for a null argument or when the tag is already registered. Because
            // the comparison uses fragment.tag, a fragment without a tag matches any registration
            // whose key is null.
            if (lifecycleOwner != null && !listenerActive) {
                // AndroidX's viewLifecycleOwner throws IllegalStateException when the fragment has
                // no view, so this branch needs the fragment's view to exist.
                val lifecycle = fragment.viewLifecycleOwner.lifecycle
                // The observer is added only in CREATED, STARTED or RESUMED. An INITIALIZED or
                // DESTROYED view lifecycle is skipped without a message.
                if (lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
                    val observer = launcher.observerFactory(result) as LifecycleObserver
                    lifecycle.addObserver(observer)
                }
            }
            Unit
        }
        2 -> {
            val config = first as ItemList
            val context = second as Context
            val actionsKit = third as ItemActions
            val builder = it as ContentBuilder
            // Entries are added in list order. A ButtonEntry whose iconResId is 0 gets a null icon
            // slot, and its click runs DispatchFunction0 kind 3 with the entry and the actions
            // kit.
            config.entries.forEach { action ->
                when(action){
                    is ButtonEntry -> builder.item(MenuLabelLambda(action, 0), if (action.iconResId == 0) null else ComposableLambda(MenuIconLambda(action, 0), true, -1930700965), DispatchFunction0(3, action, actionsKit))
                    is ActionEntry -> {
                        val entry = action
                        // On releases below API 28, action entries are dropped, so the menu keeps
                        // only the buttons and separators.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) builder.addPlatformItem(context, entry)
                    }
                    is DividerEntry -> builder.items.add(MenuSeparator)
                }
            }
            Unit
        }
        3 -> {
            val moneySavedResponse = first as MoneySavedResponse
            val surpriseBagReloader = second as SurpriseBagReloader
            val id = third as ComposeStateKey
            val lazyScope = it as FilterState
            val moneySavedList = moneySavedResponse.moneySavedList
            // Adds one lazy row per saved entry. The key argument is null, so rows are told apart
            // by position, and an empty list adds no rows.
            lazyScope.items(moneySavedList.size, null, MoneySavedItemType(moneySavedList, 0), ComposableLambda(MoneySavedItemContent(moneySavedList, surpriseBagReloader, id, moneySavedResponse, 0), true, 2039820996))
            Unit
        }
        4 -> {
            val predicate = first as SelectionFilter
            val context = second as DiscoverItemBaseBinding
            val result = third as Ref.BooleanRef
            val navigation = it as BucketListRouter
            // The flag is only ever set to true here. When the same ref is shared across calls, it
            // records whether any router matched.
            if (predicate.matches(navigation.position, context)) { navigation.navigate(); result.element = true }
            Unit
        }
        5 -> {
            val style = first as ClickHandler
            val imageLoader = second as SurpriseBagReloader
            val composeView = third as Context
            val menuScope = it as StateHolder
            menuScope.start()
            // Entries are appended between the two start() calls in a fixed order: cut, copy,
            // paste, select all, autofill.
            val mutableState2 = menuScope.primaryStore
            val context = composeView.resources
            // Cut needs a non-empty selection and an enabled field. Copy needs only the selection.
            // With text "abc" selected from 1 to 3 in an enabled field, both are added.
            if (!style.currentValue().selection.collapsed && style.enabled.value) mutableState2.add(ButtonEntry(ClipAction.Cut.key(), ClipAction.Cut.label(context), ClipAction.Cut.menuId(), SelectionCallback(DispatchFunction0(imageLoader, ClipboardActionLambda(style, null, 1)), null, 1)))
            if (!style.currentValue().selection.collapsed) mutableState2.add(ButtonEntry(ClipAction.Copy.key(), ClipAction.Copy.label(context), ClipAction.Copy.menuId(), SelectionCallback(DispatchFunction0(imageLoader, ClipboardActionLambda(style, null, 2)), null, 1)))
            // The clipboard is read only when the field is enabled, so a disabled field never
            // offers Paste. A clip is offered only if its description has a text MIME type.
            val clipboardContent = if (style.enabled.value) style.clipboard.value else null
            if (clipboardContent != null && clipboardContent.clipData.description.hasMimeType(ClipDescription.MIMETYPE_TEXT_ANY)) mutableState2.add(ButtonEntry(ClipAction.Paste.key(), ClipAction.Paste.label(context), ClipAction.Paste.menuId(), SelectionCallback(DispatchFunction0(imageLoader, ClipboardActionLambda(style, null, 3)), null, 1)))
            // Select all is left out when the selection already ends at the text length, for
            // example an end of 3 in "abc".
            if (style.currentValue().selection.end != style.currentValue().value.text.length) mutableState2.add(ButtonEntry(ClipAction.SelectAll.key(), ClipAction.SelectAll.label(context), ClipAction.SelectAll.menuId(), SelectionCallback(SelectionActionLambda(style, 1), SelectionActionLambda(style, 0), 1)))
            // Autofill is added only on API 26 and later, and only for an enabled field with a
            // collapsed selection.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) if (style.enabled.value && style.currentValue().selection.collapsed) mutableState2.add(ButtonEntry(ClipAction.Autofill.key(), ClipAction.Autofill.label(context), ClipAction.Autofill.menuId(), SelectionCallback(SelectionActionLambda(style, 2), null, 1)))
            menuScope.start()
            Unit
        }
        6 -> {
            val delta = first as Ref.FloatRef
            val value = second as ScrollHelper
            val dimensionPx = third as Ref.FloatRef
            val animation = it as SliderState
            // The slider value is treated as a running total, so the step is the new value minus
            // the one stored last call. For example, 25 after 10 scrolls by 15.
            val value2 = (animation.valueState.value as Number).toFloat() - delta.element
            val value3 = value.scroller.offset()
            value.scrollTo(value3 + value2)
            val value4 = value.scroller.offset()
            delta.element = (animation.valueState.value as Number).toFloat()
            // Stores the animation's maximum position for the caller each frame.
            dimensionPx.element = (animation.maxPosition() as Number).toFloat()
            // If the scroller consumed less than asked, for example 8 of 15 because it stopped,
            // the 7 pixel gap exceeds 0.5 and the animation snaps.
            if (Math.abs(value2 - (value4 - value3)) > 0.5f) animation.snap()
            Unit
        }
        7 -> {
            val outerContainer = first as PositionBounds
            val inner = second as DensityScope
            val owner = third as PositionBounds
            val layout = it as InsetsHolder
            // Picks the larger insets only when the outer box is wider than the horizontal padding
            // converted to pixels.
            val rateUs = outerContainer.width > inner.toPx(Rate.horizontalPadding)
            val strong = if (rateUs) FOCUSED_TEXT_STYLE else PLACEHOLDER_TEXT_SIZE
            val divider = if (rateUs) DEFAULT_HEIGHT else PLACEHOLDER_TEXT_SIZE
            // The third placeable goes at the origin; the first is offset from its end edge.
            with(layout){ owner.place(0, 0) }
            // x is the smaller of two values: the owner's width minus the chosen inset, or the
            // line offset minus the outer width. The outer box can therefore sit no further right
            // than the inset allows.
            val baseDstX = minOf(owner.width - inner.toPx(strong), layout.lineOffset(TOP_MARGIN_LINE, Float.POSITIVE_INFINITY).toInt() - outerContainer.width)
            // y is the larger of two values: the chosen inset minus the outer height, or the other
            // line offset. This keeps the box at least that far down, even when it is raised above
            // the origin.
            val baseDstY = maxOf(-outerContainer.height + inner.toPx(divider), layout.lineOffset(RIGHT_MARGIN_LINE, Float.NEGATIVE_INFINITY).toInt())
            with(layout) { outerContainer.place(baseDstX, baseDstY) }
            Unit
        }
        8 -> {
            val context = first as SurpriseBagReloader
            val b = second as ConfigValue<Float>
            val postText = third as () -> Unit
            val min = it as Float
            // The completion lambda is attached to the launched job and is given the same
            // ConfigValue and the postText callback.
            context.launch(block = SliderAnimationLambda(b, min, null, 2)).onComplete(SliderCompletionLambda(b, postText, 1))
            Unit
        }
        9 -> {
            val container = first as LabelSizeLambda
            val padding = second as ContentPadding
            val alignment2 = third as HorizontalAlignment
            val scope = it as LayoutDrawScope
            // The label size comes packed into one Long, with the width's float bits in the high
            // 32 bits and the height's float bits in the low 32.
            val packedSize = (container.invoke() as PackedSize).packedValue
            val labelWidth = Float.fromBits((packedSize shr 32).toInt())
            if (labelWidth > 0f) {
                val cutoutPadding = scope.toPx(CUTOUT_PADDING)
                val canvasScope = scope.canvasScope
                val startPadding = scope.toPx(padding.start(scope.layoutDirection))
                val endPadding = scope.toPx(padding.end(scope.layoutDirection))
                // Aligns the rounded label width inside the canvas width minus both paddings, then
                // shifts the result by the start padding. For RTL, the paddings come from the
                // layout direction.
                val labelStart = alignment2.align(
                    roundToInt(labelWidth),
                    roundToInt(Float.fromBits((canvasScope.drawContext.size() shr 32).toInt()) - startPadding - endPadding),
                    scope.layoutDirection
                ) + startPadding
                val halfWidth = labelWidth / 2
                val labelCenter = labelStart + halfWidth
                // labelCenter minus halfWidth equals labelStart. With a start of 16, a width of 40
                // and a cutout padding of 4, the band runs from 12 to 60, clamped to 0 and the
                // canvas width.
                val start = labelCenter - halfWidth - cutoutPadding
                val left = if (start < 0f) 0f else start
                val end = labelCenter + halfWidth + cutoutPadding
                val canvasWidth = Float.fromBits((canvasScope.drawContext.size() shr 32).toInt())
                val right = if (end > canvasWidth) canvasWidth else end
                val labelHeight = Float.fromBits((packedSize and 0xffffffffL).toInt())
                // The band straddles the top edge: a label 20 high gives top −10 and bottom 10.
                val top = -labelHeight / 2
                val bottom = labelHeight / 2
                // Clips a band around the label while the content is drawn, then restores the canvas.
                val drawContext = canvasScope.drawContext
                val previousSize = drawContext.size()
                drawContext.canvas().save()
                try {
                    drawContext.transform.clipRect(left, top, right, bottom, 0)
                    scope.drawContent()
                } finally {
                    restoreDrawContext(drawContext, previousSize)
                }
            } else {
                // A zero width, such as no label, draws the content without any clip.
                scope.drawContent()
            }
            Unit
        }
        10 -> {
            val itemData = second as ScreenDensity
            val storeId = third as SettingsItem
            val viewRes = first as Function1<*, *>
            val event = it as ItemHost
            // Returns the built row instead of Unit.
            ItemRow(event, itemData, storeId, viewRes)
        }
        11 -> {
            val lifecycleOwner = second as LifecycleOwner
            val onEvent = first as Function1<*, *>
            val onDispose = third as Function0<*>
            // The observer is added before the Disposer is built, and the Disposer is given
            // onDispose, the owner and that same observer instance.
            val observer = LifecycleEventCallback(onEvent, 3)
            lifecycleOwner.lifecycle.addObserver(observer)
            Disposer(onDispose, lifecycleOwner, observer, 0)
        }
        // Sets a semantics click action with the given label; the action runs DispatchFunction0
        // kind 28 with the scope and the sheet state.
        12 -> {
            val label = first as String
            val scope = second as SurpriseBagReloader
            val sheetState = third as SheetStateHolder
            (it as SemanticsReceiver).onClick(label, DispatchFunction0(28, scope, sheetState))
            Unit
        }
        13 -> {
            val contextWrapper = first as DensityScope
            val props = second as ScrollNode
            val parent = third as PositionBounds
            val anchor = it as InsetsHolder
            // Places the content at the current anchor offset along the node's orientation.
            val offset = if (contextWrapper.isAnimating) props.state.anchors().positionOf(props.state.targetValue.value) else props.state.requireOffset()
            val orientation = props.orientation
            val offsetX = if (orientation == ScrollOrientation.Horizontal) offset else 0f
            val offsetY = if (orientation == ScrollOrientation.Vertical) offset else 0f
            // The flag is true only around this one placeAt call and is reset afterwards, so later
            // placements are not marked.
            anchor.placingInMotionFrame = true
            anchor.placeAt(parent, roundToInt(offsetX), roundToInt(offsetY), 0f)
            anchor.placingInMotionFrame = false
            Unit
        }
        14 -> {
            val fragmentName = first as DensityScope
            val layoutId = second as OriginalItemViewHolder
            val contentView = third as PositionBounds
            val fragmentContainerId = it as InsetsHolder
            // While animating, the offset is the anchor position of the target value; otherwise it
            // is the state's current offset.
            val something: Float = if (fragmentName.isAnimating) layoutId.state.anchors().positionOf(layoutId.state.targetValue.value) else layoutId.state.requireOffset()
            // Horizontal offsets are mirrored for right-to-left layouts.
            val direction = if (layoutId.requireLayoutNode().layoutDirection == LayoutDirection.Rtl && layoutId.orientation == ScrollOrientation.Horizontal) -1f else 1f
            // For example, an offset of 50 on a horizontal RTL node places the content at x −50
            // and y 0; a vertical node ignores direction.
            val scaleX = if (layoutId.orientation == ScrollOrientation.Horizontal) direction * something else 0f
            val scaleY = if (layoutId.orientation == ScrollOrientation.Vertical) something else 0f
            fragmentContainerId.placingInMotionFrame = true
            fragmentContainerId.placeAt(contentView, roundToInt(scaleX), roundToInt(scaleY), 0f)
            fragmentContainerId.placingInMotionFrame = false
            Unit
        }
        15 -> {
            val orderListItem = second as OrderModel
            val binding = third as IntStateHolder
            val r = first as (Int) -> Unit
            val idx = it as Int
            // Only the first pick counts. It stores the index, reports it through the callback and
            // marks the order rated, so later calls on the same order do nothing.
            if (!orderListItem.isRated) {
                binding.value = idx; r(idx)
                orderListItem.isRated = true
            }
            Unit
        }
        16 -> {
            val e = first as ItemVisibilityTracker
            val faqItem = second as FaqItem
            val activity = third as Activity
            // Each event id is recorded once; a null id is not added, and a repeated id is
            // skipped.
            if (faqItem.eventId !in e.visibleItems) faqItem.eventId?.let { e.visibleItems.add(it) }
            val url = faqItem.linkUrl
            // Falls back to the generic FAQ string when the question is null.
            val title = faqItem.question ?: activity.getString(R.string.faq2)
            // When online, an invalid URL is ignored without any message. When offline, only the
            // toast is shown and no page opens.
            if (ConnectivityUtils.isOnline(activity)){ if (URLUtil.isValidUrl(url)) Navigator.openWebView(activity, InfoPageType.FAQ_ITEM_MANUFACTURER, url, R.string.faq2, true, title) } else { Toast.makeText(activity, R.string.return_offline_toast, Toast.LENGTH_SHORT).show() }
            Unit
        }
        17 -> {
            val success = first as Payload?
            val offUrl = second as Payload?
            val error = third as Payload?
            val state = it as ThrottleState
            // Swaps in the given payload for the matching state, when one is given.
            when {
                // A null payload returns the incoming state unchanged; otherwise a new state
                // carries the payload.
                state is ThrottleReady -> success?.let { t -> ThrottleReady(t) } ?: state
                state is ThrottleFailed -> {
                    val s = state
                    when {
                        // Failures caused by coil's NullRequestDataException use the second
                        // payload, other failures use the third, and both keep the original
                        // result.
                        s.result.cause is NullRequestDataException -> offUrl?.let { t -> ThrottleFailed(t, s.result) } ?: s
                        else -> error?.let { t -> ThrottleFailed(t, s.result) } ?: s
                    }
                }
                else -> state
            }
        }
        18 -> {
            val lifecycleData = first as LiveData<*>
            val lifecycle = second as LifecycleOwner
            val state = third as MutableState<*>
            val observer = StateObserver(state, 3)
            // LiveData.observe must run on the main thread. It ignores an owner that is already
            // DESTROYED and throws if this observer is already tied to another owner.
            lifecycleData.observe(lifecycle, observer)
            // Returns a handle that holds the LiveData and the observer that was just registered.
            ObserverDisposable(2, lifecycleData, observer)
        }
        19 -> {
            val data = first as AfResultHolder
            val callback = second as MapSheetData
            val state = third as MutableState<Boolean>
            val isGranted = (it as Boolean)
            // On grant, navigates to the recipe options route. On denial, sets the flag and
            // reports the camera-access close event instead.
            if (isGranted) data.navigate(RecipeOptions.route)
            else { state.value = true; callback.dispatch(TrackingEvent.ACTION_CLOSE_CAMERA_ACCESS, null) }
            Unit
        }
        21 -> {
            val group = first as StateRegistry
            val itemType = third as StateRegistryEntry
            val valueRegister = group.registries
            // A key that is already registered throws IllegalArgumentException before anything
            // changes, so saved states stay intact on a duplicate.
            require(!valueRegister.contains(second)) { "Key $second was used multiple times " }
            // Any saved value under the key is dropped before the entry is registered, so that
            // value is not handed out again.
            group.savedStates.remove(second)
            valueRegister.register(second, itemType)
            // Returns a Disposer holding the registry, the key and the entry.
            Disposer(group, second, itemType, 1)
        }
        // Opcodes 22 to 24 forward their four values unchanged to a library's static method and
        // return its result.
        22 -> atd.al.getSDKAppID.a(first as getSDKAppID, second as String, third as getSDKTransactionID, it as ChallengeAnswer)
        23 -> UserJavascriptInterfaceBase.j(first as Int?, second as Month?, third as Int?, it as BrazeUser?)
        24 -> UserJavascriptInterfaceBase.l(first as String?, second as Double?, third as Double?, it as BrazeUser?)
        25 -> {
            val tagText = first as (ViewBinding) -> Unit
            val parent = second as Fragment?
            val ctx = third as Context
            val dialogContainer = it as View
            // The view must carry a ViewBinding under the dialog_container tag, or the non-null
            // cast throws before any child is walked.
            tagText(dialogContainer.getTag(R.id.dialog_container) as ViewBinding)
            val seller = dialogContainer as? ViewGroup
            if (seller != null) {
                // Child views are walked with the nearest available fragment manager.
                val manager = parent?.childFragmentManager ?: (ctx as? FragmentActivity)?.supportFragmentManager
                // The fragment's child manager is used first, then the activity's. If neither
                // exists, the lambda receives null.
                seller.forEachChildView(FragmentRemovalLambda(manager, 24))
            }
            Unit
        }
        26 -> {
            val dispatcher = first as OnBackPressedDispatcher
            val owner = second as LifecycleOwner
            val callback = third as BackCallback
            // The callback stays registered while the owner lives. AndroidX ignores the call when
            // the owner is already DESTROYED and enables the callback only while the owner is at
            // least STARTED.
            dispatcher.addCallback(owner, callback)
            DisposableDispatch(callback, 10)
        }
        27 -> {
            val dispatcher = first as OnBackPressedDispatcher
            val owner = second as LifecycleOwner
            val callback = third as BackCallbackListener
            // Same registration as opcode 26, for the listener-style callback. The handle is built
            // with kind 11 instead of 10.
            dispatcher.addCallback(owner, callback)
            DisposableDispatch(callback, 11)
        }
        28 -> {
            val mapState = first as LatLngInfo
            val title = second as String?
            val mapManager = third as Context
            val map = it as MapAdapter
            // Enables zoom, compass, location, tilt and scroll, and turns rotation and buildings
            // off, before the camera moves.
            map.initialize()
            map.enableZoom()
            map.enableCompass()
            map.enableLocation()
            map.enableTilt()
            map.enableScroll()
            map.setRotate(false)
            map.setBuildings(false)
            // Existing markers are cleared after the camera moves, so each setup starts with an
            // empty map.
            map.moveCamera(CameraTarget(mapState), 15.0f)
            map.markers.clear()
            // A null title skips the info view. Otherwise its sizes are given in dp and its
            // callback receives the map, the location and the context, in the order the else
            // branch below reads them.
            title?.let { title -> MapUtils.showInfo(mapManager, title, DimensionUtils.dp(30), DimensionUtils.dp(30), DimensionUtils.dp(1), ColorResources.getColor(mapManager, R.color.white), false, DispatchLambda3(map, mapState, mapManager, 29)) }
            Unit
        }
        else -> { val ma = first as MapAdapter; val mapState = second as LatLngInfo; val mapManager = third as Context; val m = it as Bitmap?; if (m != null) ma.drawMarker(mapState, m, mapManager ); Unit }
    }
}
