/*
 * Packs five unrelated callbacks into one Function1 whose integer kind, fixed by the chosen
 * constructor, decides how the four untyped slots, the size value and the single argument are cast
 * and used. Kind 0 records an anchor's layout coordinates and measures the room left around it in
 * the window. Kinds 1 and 4 place measured children during layout. Kind 2 binds an order to its
 * collect views and wires their clicks, and kind 3 starts a coroutine and sends a donation-plan
 * tracking event. A slot holds only the type its constructor accepted, so invoke must get the
 * argument type that matches the kind, or a cast throws ClassCastException.
 */
package app.ui.wrappers

import android.graphics.Rect
import app.math.MathUtils
import app.selection.ItemFavoriteCallback
import app.deeplink.DeepLinkActionHandler
import app.order.swipe.OrderCollectHandler
import app.order.swipe.SeekBarListener
import app.experiment.ConnectivityUtils
import app.experiment.DateFormatter
import app.discover.CheckoutCoroutine
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.MutableIntState as IntStateHolder
import app.charity.schedule.CharityScheduleViewModel
import app.ui.invitation.InvitationComposables
import app.ui.invitation.RedeemedAnimationEnd
import app.ui.anim.AnimationListenerAdapter
import app.ui4.UiHelpers
import app.ui.compose5.ComposeUtils
import app.compose.helpers.ViewFinder
import app.ui.bounds.BoundsRect
import app.ui.box.ColumnMeasurePolicy
import app.ui.box.MeasureData
import app.ui.modifier.SharedHelpers
import tracking.TrackingEvent
import analytics.screens.TrackingKey
import analytics.screens.AnalyticsValue
import app.ui.binding.AnimationViewBinding
import app.ui.lambdas2.InsetsHolder
import app.ui.lambdas2.LayoutCoordinates
import app.ui.lambdas2.MeasureScope
import app.ui.lambdas2.Message2
import kotlinx.coroutines.CoroutineScope
import coroutines.CoroutineLauncher
import com.app.tgtg.model.remote.order.Order
import com.app.tgtg.model.remote.order.OrderState
import com.app.tgtg.model.remote.user.response.charity.CharityDayScheduleStore
import com.app.tgtg.model.remote.user.response.charity.CharityPlanCollectorType
import java.util.ArrayList
import kotlin.Pair
import kotlin.jvm.internal.Ref

/**
 * Every branch returns Unit. The else branch serves kind 4 and would also take any other value,
 * though the constructors set kind only to 0 through 4.
 */
class BindingLambda : Function1<Any?, Any?> {
    /**
     * Set once by the constructor: 0 is anchor room, 1 is row and bottom placement, 2 is order
     * binding, 3 is charity tracking, 4 is column placement.
     */
    val kind: Int
    /**
     * The slots first to fourth hold a different type for each kind, and invoke casts them back.
     * size is the window margin in kind 0, the container height in kind 1, a swiper-reset trigger
     * when positive in kind 2, the week number in kind 3 and the container width in kind 4.
     */
    val first: Any?
    val size: Int
    val second: Any?
    val third: Any?
    val fourth: Any?

    constructor(
        first: AnchorViewHolder,
        size: Int,
        second: MutableState<LayoutCoordinates?>,
        third: IntStateHolder,
        fourth: IntStateHolder,
    ) {
        // Kind 0: first is the anchor holder, second receives the coordinates, third and fourth
        // receive the width and the free height, and size is the margin kept from the frame's top
        // and bottom.
        kind = 0
        this.first = first
        this.size = size
        this.second = second
        this.third = third
        this.fourth = fourth
    }

    /**
     * Casts p1 to the argument type of the current kind, runs that kind's side effects and returns
     * Unit; no kind yields another result.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                // Stores the anchor width and the larger space left above or below it in the window.
                val anchor = first as AnchorViewHolder
                @Suppress("UNCHECKED_CAST")
                val mutableState = second as MutableState<LayoutCoordinates?>
                val widthState = third as IntStateHolder
                val heightState = fourth as IntStateHolder
                val layoutCoordinates = p1 as LayoutCoordinates
                // The coordinates are written to state first because the bounds below are read
                // back from that state, not from p1.
                mutableState.value = layoutCoordinates
                // The size is a packed Long; shifting right by 32 takes its upper half as the
                // value stored in the width holder.
                widthState.setIntValue((layoutCoordinates.size() shr 32).toInt())
                val view = anchor.view
                val rect = Rect()
                // Fills rect with the visible display frame of the window, as the Android View API
                // defines it; its top and bottom bound the space being measured.
                view.getWindowVisibleDisplayFrame(rect)
                val top = rect.top
                val bottom = rect.bottom
                val current = mutableState.value as LayoutCoordinates?
                val bounds = if (current != null && current.isAttached()) {
                    // Builds the anchor's window-space rectangle from the window position of its
                    // local origin and its size; a detached anchor gets the zero rectangle
                    // instead.
                    ComposeUtils.rectOf(current.localToWindow(0L), ViewFinder.toSize(current.size()))
                } else {
                    BoundsRect.zero
                }
                // Insets the frame by size at both ends. For example, frame top 0, bottom 2000 and
                // size 16 give start 16 and end 1984.
                val start = top + size
                val end = bottom - size
                val boundsTop = bounds.top
                // When the anchor overlaps the frame vertically, the larger gap above or below it
                // wins: anchor top 500 and bottom 600 give max(484, 1384) = 1384. An anchor wholly
                // above or below the frame gets the full inset span, which is 1968 in the same
                // example.
                val available = if (!(boundsTop > bottom.toFloat()) && !(bounds.bottom < top.toFloat())) {
                    MathUtils.roundToInt(Math.max(boundsTop - start, end - bounds.bottom))
                } else {
                    end - start
                }
                // A negative result, from an anchor that reaches past both insets, is clamped to
                // 0.
                heightState.setIntValue(Math.max(available, 0))
                return Unit
            }
            1 -> {
                val list = first as ArrayList<*>
                val list2 = second as ArrayList<*>
                val list3 = third as ArrayList<*>
                val intRef = fourth as Ref.IntRef
                // p1 is the placement scope, and each list holds measured children.
                val insetsHolder = p1 as InsetsHolder
                val count = list.size
                // The first list is laid out in a row at fixed steps of intRef.element: with a
                // step of 100, the child at index 2 goes to x = 200, y = 0.
                for (i4 in 0 until count) {
                    InsetsHolder.place(insetsHolder, list[i4] as MeasureScope, intRef.element * i4, 0)
                }
                val count2 = list2.size
                // The second and third lists sit at x = 0 and align to the bottom of size: with
                // size 300, a child 50 high goes to y = 250.
                for (i5 in 0 until count2) {
                    val m0 = list2[i5] as MeasureScope
                    InsetsHolder.place(insetsHolder, m0, 0, size - m0.height)
                }
                val count3 = list3.size
                for (i6 in 0 until count3) {
                    val m02 = list3[i6] as MeasureScope
                    InsetsHolder.place(insetsHolder, m02, 0, size - m02.height)
                }
                return Unit
            }
            2 -> {
                val order = first as Order
                val coroutineScope = second as CoroutineScope
                @Suppress("UNCHECKED_CAST")
                val function0 = third as Function0<Unit>
                val collectHandler = fourth as OrderCollectHandler
                val bindingWrapper = p1 as AnimationViewBinding
                val quantityView = bindingWrapper.tvQuantity
                val orderRedeemer = bindingWrapper.orderRedeemer
                val root = bindingWrapper.root
                // Loads a format string resource, fills its single argument with the order
                // quantity and writes the result into the quantity view.
                val string = root.context.getString(2132019191)
                SharedHelpers.setFormattedText(arrayOf<Any?>(order.quantity.toString()), 1, string, "format(...)", quantityView)
                // 0 is View.VISIBLE and 8 is View.GONE: both sections are shown, the root
                // background is cleared and the tap-to-collect view is taken out of the layout.
                bindingWrapper.topSection.setVisibility(0)
                root.setBackground(null)
                bindingWrapper.bottomSection.setVisibility(0)
                bindingWrapper.tapToCollectView.setVisibility(8)
                bindingWrapper.tvOrderId.setText(order.orderId.value)
                // A redeemed order fades the redeemer out over 250 ms. The end handler gets the
                // binding, the scope and the callback that the close button also runs, so
                // follow-up work happens after the fade.
                if (order.state == OrderState.REDEEMED) {
                    val animator = orderRedeemer.animate().alpha(0.0f).setDuration(250L)
                    val listener = AnimationListenerAdapter(null, null, 15)
                    listener.onEnd = RedeemedAnimationEnd(bindingWrapper, coroutineScope, function0, 0)
                    animator.setListener(listener).start()
                }
                // A positive size resets the progress of the swipe-to-collect slider; zero or a
                // negative value leaves it as it is.
                if (size > 0) {
                    InvitationComposables.resetSwiperProgress(orderRedeemer.binding.slideCollect)
                }
                val context = root.context
                val textView = bindingWrapper.storeNameBottomSheet
                val quantifier = order.storeNameAndBranch
                val textView2 = bindingWrapper.tvBottomsheetItemName
                val stationName = order.itemName
                // An empty store name hides its view; otherwise the text is set and the view is
                // shown.
                if (ConnectivityUtils.isEmptyText(quantifier)) {
                    textView.setVisibility(8)
                } else {
                    textView.setText(quantifier)
                    textView.setVisibility(0)
                }
                // An empty item name falls back to a string resource, and the view is shown in
                // both cases.
                textView2.setText(if (ConnectivityUtils.isEmptyText(stationName)) context.resources.getString(2132019187) else stationName)
                textView2.setVisibility(0)
                // The close button runs the callback, and both the collect button and the slider
                // report to the collect handler.
                UiHelpers.setOnSafeClick(bindingWrapper.imClose, ItemFavoriteCallback(8, function0))
                UiHelpers.setOnSafeClick(orderRedeemer.binding.btnCollect, DeepLinkActionHandler(collectHandler, 22))
                orderRedeemer.binding.slideCollect.setOnSeekBarChangeListener(SeekBarListener(collectHandler, bindingWrapper, 1))
                return Unit
            }
            3 -> {
                val coroutineScope2 = first as CoroutineScope
                val charityScheduleViewModel = third as CharityScheduleViewModel
                val mutableState2 = second as MutableState<*>
                val mutableState3 = fourth as MutableState<*>
                val charityDayScheduleStore = p1 as CharityDayScheduleStore
                // Starts the coroutine in the given scope with the day schedule and both state
                // holders, before the screen event is sent.
                CoroutineLauncher.launch(coroutineScope2, null, null, CheckoutCoroutine(charityDayScheduleStore, mutableState2, mutableState3, null, 13), 3)
                val dateFormat = charityScheduleViewModel.dateFormat
                val timeFormat = charityScheduleViewModel.timeFormat
                // The event carries whether this is the primary collector, size as the week
                // number, and the start date, start time and end time, each formatted from epoch
                // millis by the view model's formats.
                charityScheduleViewModel.track(
                    TrackingEvent.SCREEN_DONATION_PLAN,
                    mapOf(
                        Pair(TrackingKey.IS_PRIMARY_CHARITY_COLLECTOR, AnalyticsValue(charityDayScheduleStore.collectorType == CharityPlanCollectorType.PRIMARY)),
                        Pair(TrackingKey.WEEK_NUMBER, AnalyticsValue(size)),
                        Pair(TrackingKey.EXPECTED_DATE_COLLECTION, AnalyticsValue(dateFormat.format(DateFormatter.toEpochMillis(charityDayScheduleStore.startTime)))),
                        Pair(TrackingKey.EXPECTED_STARTING_TIME_COLLECTION, AnalyticsValue(timeFormat.format(DateFormatter.toEpochMillis(charityDayScheduleStore.startTime)))),
                        Pair(TrackingKey.EXPECTED_ENDING_TIME_COLLECTION, AnalyticsValue(timeFormat.format(DateFormatter.toEpochMillis(charityDayScheduleStore.endTime)))),
                    ),
                )
                return Unit
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val measureScopeArr = first as Array<MeasureScope>
                val columnPolicy = second as ColumnMeasurePolicy
                val layoutScope = third as Message2
                val iArr = fourth as IntArray
                val insetsHolder2 = p1 as InsetsHolder
                // index moves in step with the loop, so each child reads its own y from iArr.
                var index = 0
                for (measured in measureScopeArr) {
                    val next = index + 1
                    val parentData = measured.parentData()
                    // A child whose parent data is MeasureData uses its own alignment; any other
                    // child falls back to the column's horizontal alignment.
                    val measureData = if (parentData is MeasureData) parentData else null
                    val layoutDirection = layoutScope.layoutDirection
                    val alignment = measureData?.alignment
                    // Both alignments work on the free width, size minus the child width: size 300
                    // and width 100 leave 200 to distribute, and the layout direction is passed
                    // in.
                    InsetsHolder.placeRelative(
                        insetsHolder2,
                        measured,
                        if (alignment != null) alignment.align(size - measured.width, layoutDirection) else columnPolicy.horizontalAlignment.align(0, size - measured.width, layoutDirection),
                        iArr[index],
                    )
                    index = next
                }
                return Unit
            }
        }
    }

    /**
     * Kind 3: the scope, the view model, size as the week number, and the two state holders that
     * are handed to the coroutine.
     */
    constructor(
        first: CoroutineScope,
        third: CharityScheduleViewModel,
        size: Int,
        second: MutableState<*>,
        fourth: MutableState<*>,
    ) {
        kind = 3
        this.first = first
        this.third = third
        this.size = size
        this.second = second
        this.fourth = fourth
    }

    /**
     * Kind 2: the order, the scope for the redeem animation end, the close callback, size as the
     * swiper-reset trigger, and the collect handler.
     */
    constructor(
        first: Order,
        second: CoroutineScope,
        third: Function0<Unit>,
        size: Int,
        fourth: OrderCollectHandler,
    ) {
        kind = 2
        this.first = first
        this.second = second
        this.third = third
        this.size = size
        this.fourth = fourth
    }

    /**
     * Kind 1: the row children, two lists of bottom-aligned children, the row step and the
     * container height.
     */
    constructor(
        first: ArrayList<*>,
        second: ArrayList<*>,
        third: ArrayList<*>,
        fourth: Ref.IntRef,
        size: Int,
    ) {
        kind = 1
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
        this.size = size
    }

    /**
     * Kind 4: the measured children, the column policy that gives their default alignment, the
     * container width, the scope that supplies the layout direction, and the y of each child.
     */
    constructor(
        first: Array<MeasureScope>,
        second: ColumnMeasurePolicy,
        size: Int,
        third: Message2,
        fourth: IntArray,
    ) {
        kind = 4
        this.first = first
        this.second = second
        this.size = size
        this.third = third
        this.fourth = fourth
    }
}
