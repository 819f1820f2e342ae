package app.ui.callbacks

import app.account.ui.AccountDetailsViewModel
import app.account.ui.BirthDateSetListener
import app.account.ui.DialogClickListener
import actions.PendingActionType
import animation.AnimatedValue
import app.adapters.MultiViewAdapter
import kotlinx.coroutines.CoroutineScope
import app.checkout.coroutines.CoroutineStart
import app.checkout.coroutines.launch
import app.orders.BioDataDao
import app.database.orders.BriefOrderDao
import app.database.orders.ImpressionDao
import app.orders.OrderListDao
import app.database.orders.ResumePaymentDao
import app.ui2.Disposer
import cache.StateChangeEvent
import canvas.drawCircle
import canvas.drawPath
import clicks.FlashSaleClickHandler
import co2.ContentAlerts
import colors.ColorResources
import composable.ComposableLambda
import contextmenu.ContextMenuScope
import databinding.BucketListBinding
import dimens.DimensionUtils
import app.basket.ui.DispatchLambda
import app.checkout.ActionDispatcher
import drawblock.DrawBlock
import app.ui.lambda.DrawScope
import drawing.FillStyle
import drawing.IndicatorParams
import flow.NavigationActions
import graphics.ColorValue
import graphics.LayerProperties
import graphics.ModifierSpec
import graphics.OutlineShape
import graphics.ShapeOutline
import graphics.SolidColorBrush
import impact.ImpactItemLambda
import impressions.ImpressionItemContent
import impressions.ListSections
import invitation.DetailRoute
import invitation.InvitationFlowContent
import invitation.InvitationRoute
import invitation.ui.InvitationScreen
import invitation.OverviewRoute
import lambdas.AccountState
import lambdas.CallbackLambda
import lambdas.SuspendBlock
import lambdas.SuspendTask
import androidx.compose.foundation.lazy.LazyListScope
import listing.ItemTypeLambda
import loading.ContentLoader
import menuitems.MenuItem
import navhost.NavHostBuilders
import navigation.NavController
import navigation.NavGraphBuilderScope
import navigation.RecipeHost
import node.ContentDrawScope
import app.listeners.OrderAdapter
import app.listeners.OrderItemHolder
import platform.ColorConverter
import platform.HighlightMap
import app.state.UserInputGuard
import rating.RatingCallbackAdapter
import routes.PendingActionRoute
import androidx.compose.runtime.State as ComposeState
import app.ui.content.ListItemRenderer
import selection.MenuClickHandler
import app.selection.SearchSession
import selection.SelectableItem
import selection.SelectableText
import selection.Selection
import selection.SelectionActionLambda
import selection.SelectionHelper
import semantics.AccessibilityAction
import semantics.RequestUtils
import semantics.SemanticsActions
import semantics.SemanticsConfiguration
import semantics.SemanticsPropertyReceiver
import sheet.DetachListener
import sheet.DimensionConstants
import sheet.ItemViewBinding
import sheet.LayoutDirection
import app.ui.wrappers.RememberUtils
import app.ui.wrappers.UserInputLock
import sheet.ViewState
import spacing.SpacingConstants
import sqlite.SQLiteConnection
import state.ResumeHandler
import state.StateSlot
import text.AnnotatedRange
import text.AnnotatedString
import textmenu.TextMenuAction
import timer.TimeUtils
import tracking.Impression
import transition.Controller
import transition.Tuple2
import units.Dimension
import utils.StringsUtils
import vectors.TextCollector
import wallet.client.WalletClientHolder

import com.app.tgtg.R
import com.app.tgtg.customview.npsratingview.NpsRatingView
import com.app.tgtg.feature.orderview.manufacture.ManufacturerOrderActivity
import com.app.tgtg.model.local.BioData
import com.app.tgtg.model.local.payment.ResumePaymentData
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import com.app.tgtg.model.remote.item.response.SeltaRiaItem
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.user.response.Co2eSavedResponse

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Context
import android.view.View
import android.view.accessibility.AccessibilityManager
import androidx.lifecycle.Lifecycle

import java.util.Calendar
import java.util.concurrent.TimeUnit

import `j$`.time.LocalDate
import `j$`.time.format.DateTimeFormatter

import kotlin.jvm.internal.Ref

/**
 * MultiActionLambda's kinds that the tree does not start (and its constructor for a text selection, kind 10, which
 * nothing calls): copies of libraries' own lambdas (Room's inserts, Compose's text selection, context menu and
 * outline drawing, Lifecycle's and AccessibilityManager's callbacks) under renamed members, and kinds over classes
 * that no file declares. Left out of the build (build/excluded.txt): MultiActionLambda holds the kinds that the
 * tree starts.
 */
internal fun MultiActionLambda.multiActionLambdaKind(input: Any?): Any? = when (this.kind) {
      0 -> {
      val response = this.first as Co2eSavedResponse
      val alerts = this.second as ContentAlerts
      val scope = input as LazyListScope
      scope.item(content = ComposableLambda(ImpactItemLambda(1, response, alerts), true, 1538428977))
      Unit
      }
      1 -> {
      val dao = this.first as BioDataDao
      val data = this.second as BioData
      val connection = input as SQLiteConnection
      dao.insertAdapter.insert(connection, data)
      Unit
      }
      3 -> {
      val dao = this.first as ImpressionDao
      val impression = this.second as Impression
      val connection = input as SQLiteConnection
      dao.insertAdapter.insert(connection, impression)
      Unit
      }
      4 -> {
      val dao = this.first as BriefOrderDao
      val orders = this.second as ArrayList<*>
      val connection = input as SQLiteConnection
      dao.deleteAdapter.deleteAll(connection, orders)
      Unit
      }
      5 -> {
      val dao = this.first as ResumePaymentDao
      val data = this.second as ResumePaymentData
      val connection = input as SQLiteConnection
      dao.insertAdapter.insert(connection, data)
      Unit
      }
      6 -> {
      val actions = this.first as NavigationActions
      val walletHolder = this.second as WalletClientHolder
      val builder = input as NavGraphBuilderScope
      val overviewContent = ComposableLambda(InvitationFlowContent(actions, walletHolder, 0), true, 759995741)
      NavHostBuilders.composable(builder, OverviewRoute::class, emptyMap(), emptyList(),
          null, null, null, null, overviewContent)
      val detailContent = ComposableLambda(InvitationFlowContent(actions, walletHolder, 1), true, -1960467130)
      NavHostBuilders.composable(builder, DetailRoute::class, emptyMap(), emptyList(),
          null, null, null, null, detailContent)
      NavHostBuilders.composable(builder, InvitationRoute::class, emptyMap(), emptyList(),
          null, null, null, null, InvitationScreen.content)
      Unit
      }
      7 -> {
      val holder = this.first as OrderItemHolder
      val adapter = this.second as OrderAdapter
      val delay = (input as Long) - System.currentTimeMillis()
      val currentJob = holder.countdownJob
      if (currentJob != null && currentJob.isActive()) {
          holder.countdownJob?.cancel(null)
          holder.countdownJob = null
      }
      if (delay > 0L) {
          holder.countdownJob = TimeUtils.launchDelayed(holder.scope, delay, CallbackLambda(adapter, 18),
              SuspendTask(holder, null, 9), 2)
      }
      Unit
      }
      8 -> {
      val firstStart = this.first as Ref.IntRef
      val lastEnd = this.second as Ref.IntRef
      val match = input as MatchResult
      if (firstStart.element == -1) firstStart.element = match.range.first
      lastEnd.element = match.range.last + 1
      ""
      }
      9 -> {
      val items = this.first as List<*>
      val renderer = this.second as ListItemRenderer
      val scope = input as LazyListScope
      scope.item(content = ListSections.header)
      scope.item(content = ListSections.subheader)
      scope.items(items.size, null, ItemTypeLambda(items, 1),
          ComposableLambda(ImpressionItemContent(items, 0, renderer), true, 802480018))
      Unit
      }
      10 -> {
      val builder = this.first as TextCollector
      val selection = this.second as Selection
      val selectable = input as SelectableText
      SelectionHelper.appendSelectedText(builder, selection, selectable, 0,
          selectable.layoutResult.layoutInput.text.text.length)
      Unit
      }
      11 -> {
      val scope = this.first as CoroutineScope
      val converter = this.second as ColorConverter
      val text = input as AnnotatedString
      scope.launch(start = CoroutineStart.UNDISPATCHED, block = SuspendBlock(converter, text, null, 21))
      Unit
      }
      12 -> {
      val session = this.first as SearchSession
      val onSelectionChange = this.second as Function1<Any?, Any?>
      val selection = input as Selection
      session.updateSelection(selection)
      onSelectionChange.invoke(selection)
      Unit
      }
      13 -> {
      val session = this.first as SearchSession
      val context = this.second as Context
      val menu = input as ContextMenuScope
      menu.addSeparator()
      val menuItems = menu.items
      val copyAction = TextMenuAction.Copy
      val canCopy = session.canCopy()
      val copyClick = SelectionActionLambda(session, 5)
      val resources = context.resources
      val copyHandler = MenuClickHandler(copyClick, null, 0)
      if (canCopy) {
          menuItems.add(MenuItem(copyAction.key(), copyAction.label(resources), copyAction.iconRes(), copyHandler))
      }
      val selectAllAction = TextMenuAction.SelectAll
      val registry = session.registry
      val selectables = registry.sortedSelectables(session.requireContainerCoordinates())
      // "Select all" is only offered while some non-empty selectable is not fully selected
      var allSelected = true
      if (!selectables.isEmpty()) {
          val size = selectables.size
          for (i in 0 until size) {
              val selectable = selectables.get(i) as SelectableItem
              val text = selectable.text()
              if (text.text.length != 0) {
                  val subSelection = registry.subselections().get(selectable.id) as Selection?
                  if (subSelection == null ||
                      Math.abs(subSelection.start.offset - subSelection.end.offset) != text.text.length) {
                      allSelected = false
                      break
                  }
              }
          }
      }
      val selectAllClick = SelectionActionLambda(session, 6)
      val selectAllHandlerAction = SelectionActionLambda(session, 7)
      val selectAllResources = context.resources
      val selectAllHandler = MenuClickHandler(selectAllHandlerAction, selectAllClick, 0)
      if (!allSelected) {
          menuItems.add(MenuItem(selectAllAction.key(), selectAllAction.label(selectAllResources),
              selectAllAction.iconRes(), selectAllHandler))
      }
      menu.addSeparator()
      Unit
      }
      14 -> {
      val options = this.first as ArrayList<*>
      val activity = this.second as ManufacturerOrderActivity
      val context = input as Context
      val nPSRatingView = NpsRatingView(context, null)
      nPSRatingView.setup(options, 0, RatingCallbackAdapter(options, activity, false, 9))
      nPSRatingView
      }
      16 -> {
      val state = this.first as AccountState
      val navController = this.second as RecipeHost
      val type = input as PendingActionType
      state.pendingType = type
      state.pendingData = null
      NavController.navigate(navController, PendingActionRoute)
      Unit
      }
      17 -> {
      val view = this.first as View
      val onDetach = this.second as Function0<*>
      val listener = DetachListener(view, onDetach)
      Disposer(listener, 5)
      }
      18 -> {
      val path = this.first as ModifierSpec
      val binding = this.second as ItemViewBinding
      val scope = input as ContentDrawScope
      scope.drawContent()
      val colorProvider = binding.colorAnimation!!
      val color = (colorProvider.value() as ColorValue).value
      scope.drawPath(path, SolidColorBrush(color))
      Unit
      }
      19 -> {
      val viewState = this.first as ViewState
      val progress = this.second as AnimatedValue
      val layer = input as LayerProperties
      val h = viewState.dragState.anchorOffset.value()
      // lower 32 bits of the packed size hold the height
      val intBits = java.lang.Float.intBitsToFloat((layer.size and 0xffffffffL).toInt())
      if (!java.lang.Float.isNaN(h) && !java.lang.Float.isNaN(intBits) && intBits != 0.0f) {
          val floatValue: Float = (progress.value() as Number).toFloat()
          layer.setScaleX(RememberUtils.scaleX(layer, floatValue))
          layer.setScaleY(RememberUtils.scaleY(layer, floatValue))
          layer.setTransformOrigin(ShapeOutline.transformOrigin(0.5f, (h + intBits) / intBits))
      }
      Unit
      }
      20 -> {
      val description = this.first as String
      val onClick = this.second as Function0<*>
      val receiver = input as SemanticsPropertyReceiver
      RequestUtils.setTraversalIndex(receiver, 1.0f)
      RequestUtils.setContentDescription(receiver, description)
      val clickAction = ActionDispatcher(8, onClick)
      val clickKey = SemanticsActions.onClick
      val accessibilityAction = AccessibilityAction(null, clickAction)
      (receiver as SemanticsConfiguration).set(clickKey, accessibilityAction)
      Unit
      }
      21 -> {
      val colorState = this.first as ComposeState
      val sizeState = this.second as ComposeState
      val scope = input as DrawScope
      val strokeWidthPx = scope.toPx(DimensionConstants.strokeWidth)
      val color1 = (colorState.getValue() as ColorValue).value
      val indicatorSize = SpacingConstants.indicatorSize
      val half = 2f
      val radius = scope.toPx(indicatorSize / half)
      val halfStroke = strokeWidthPx / half
      scope.drawCircle(color1, radius - halfStroke, style = IndicatorParams(strokeWidthPx))
      if (java.lang.Float.compare((sizeState.getValue() as Dimension).value, 0f) > 0) {
          scope.drawCircle((colorState.getValue() as ColorValue).value,
              scope.toPx((sizeState.getValue() as Dimension).value) - halfStroke, style = FillStyle.solid)
      }
      Unit
      }
      22 -> {
      val slot = this.first as StateSlot
      val from = this.second as Controller
      val to = input as Controller
      val c = Tuple2(from, to)
      slot.state.setValue(c)
      Unit
      }
      23 -> {
      val bucket = this.first as DiscoverBucket
      val onItemClick = this.second as Function1<*, *>
      val binding = input as BucketListBinding
      val items = bucket.items
      val arrayList: ArrayList<Item> = if (items != null) {
          ArrayList(items.filterIsInstance<Item>())
      } else {
          ArrayList()
      }
      if (StringsUtils.isNotEmpty(arrayList)) {
          binding.recyclerView.setAdapter(MultiViewAdapter(arrayList, DispatchLambda(6, onItemClick)))
          binding.recyclerView.setPadding(DimensionUtils.dpToPx(16), 0, DimensionUtils.dpToPx(12), 0)
      }
      Unit
      }
      24 -> {
      val text = this.first as AnnotatedString
      val linkHandler = this.second as HighlightMap
      val offset = input as Int
      val item = text.getAnnotations(offset, offset, "TAG_URL").firstOrNull() as AnnotatedRange?
      if (item != null) {
          linkHandler.open(item.item as String)
      }
      Unit
      }
      25 -> {
      val handler = this.first as ResumeHandler
      val accessibilityManager = this.second as AccessibilityManager
      if (input as Lifecycle.Event == Lifecycle.Event.ON_RESUME) {
          handler.refresh(accessibilityManager)
      }
      Unit
      }
      26 -> {
      val scope = this.first as CoroutineScope
      val inputLock = this.second as UserInputLock
      val guard = input as UserInputGuard
      scope.launch(block = ContentLoader(guard, inputLock, null, 8))
      Unit
      }
      27 -> {
      val shape = this.first as OutlineShape
      val colorSource = this.second as LayoutDirection
      val stateChangeEvent = input as StateChangeEvent
      val outline = shape.createOutline(stateChangeEvent.target.size(), stateChangeEvent.target.layoutDirection,
          stateChangeEvent)
      stateChangeEvent.onDrawBehind(DrawBlock(MultiActionLambda(28, outline, colorSource), 3))
      }
      28 -> {
      val outline = this.first as ShapeOutline
      val colorSource = this.second as LayoutDirection
      ShapeOutline.drawOutline(input as DrawScope, outline, colorSource.color())
      Unit
      }
      else -> throw IllegalArgumentException("MultiActionLambda has no kind $kind")
    }

internal fun multiActionLambdaForSelection(helper: SelectionHelper, builder: TextCollector, selection: Selection) =
        MultiActionLambda(10, builder, selection)
