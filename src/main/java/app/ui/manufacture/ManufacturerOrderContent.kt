@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.ui.manufacture

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import app.reward.survey.ActionDispatcher
import app.ui.invitation.InvitationComposables
import charity.CharityScheduleScreen
import app.charity.ui3.CharityViewModel
import com.app.tgtg.feature.orderview.manufacture.ManufacturerOrderActivity
import com.app.tgtg.model.remote.order.Order
import com.app.tgtg.model.remote.order.OrderState
import app.order.ui2.OrderComponents
import kotlinx.coroutines.CoroutineScope
import app.dispatch5.LambdaDispatcher
import kotlin.Function3 as TriFunction
import host.ContentHost
import lambdas.ComposableLambdas
import lambdas.CallbackLambda
import lambdas.SheetContentLambda
import layout.Arrangement
import layout.BoxLayout
import layout.ColumnMeasure
import layout.PaddingValues
import layout.Spacers
import app.coroutines.ListLambda
import material.GroupMarkers
import app.ui.wrappers.RememberUtils
import app.ui.wrappers.RememberedFlag
import app.ui.lambda.ComposeNode
import nodeupdate.KeyHashUpdater
import androidx.compose.runtime.State as ComposeState
import androidx.compose.runtime.Composer
import runtime.ComposerDefaults
import androidx.compose.runtime.MutableState
import runtime.UpdateNode
import app.ui.compose6.ComposeSlotHolder
import app.ui.util.AppUtils
import shapes.CornerShapes
import app.profile2.StateUpdateLambda
import theme.AppColors
import theme.Dimens
import app.compose.snapshot.ComposeUtils
import ui.ScopeBase

/**
 * Scaffold body shared by two screens: index 0 renders the manufacturer order details,
 * index 1 renders a list with an optional bottom sheet.
 */
class ManufacturerOrderContent : TriFunction<PaddingValues, Composer, Int, Unit> {

    /**
     * Which constructor ran decides the branch in invoke; index 0 is the order-details screen and
     * index 1 is the list screen.
     */
    private val index: Int
    private val visibleState: ComposeState<*>
    private val scrollState: Any?
    private val order: Any?
    private val activity: Any?
    private val content: Any?
    private val onRetry: Any?
    private val onBack: Any?
    private val onRate: Any?

    constructor(
        isLoading: MutableState<*>,
        viewModel: CharityViewModel,
        primaryState: MutableState<*>,
        secondaryState: MutableState<*>,
        scope: CoroutineScope,
        showSheet: MutableState<*>,
        items: MutableState<*>,
        hostState: RememberedFlag,
    ) {
        // For index 1 the fields hold values other than their names suggest. scrollState holds the
        // view model, order and activity hold the two states, content holds the scope, onRetry
        // holds showSheet, onBack holds items, and onRate holds hostState. The casts in invoke
        // must follow this order.
        index = 1
        visibleState = isLoading
        scrollState = viewModel
        order = primaryState
        activity = secondaryState
        content = scope
        onRetry = showSheet
        onBack = items
        onRate = hostState
    }

    constructor(
        scrollState: ComposeSlotHolder,
        order: Order,
        activity: ManufacturerOrderActivity,
        content: TriFunction<*, *, *, *>,
        onRetry: Function0<*>,
        onBack: Function0<*>,
        visibleState: MutableState<*>,
        onRate: Function0<*>,
    ) {
        // For index 0 every field holds the value its name gives. The casts in the first branch
        // depend on that.
        index = 0
        this.scrollState = scrollState
        this.order = order
        this.activity = activity
        this.content = content
        this.onRetry = onRetry
        this.onBack = onBack
        this.visibleState = visibleState
        this.onRate = onRate
    }

    override fun invoke(padding: PaddingValues, composer: Composer, changed: Int) {
        val empty = androidx.compose.runtime.Composer.Empty

        when (index) {
            0 -> {
                val scrollState = this.scrollState as ComposeSlotHolder
                val order = this.order as Order
                val activity = this.activity as ManufacturerOrderActivity
                val content = this.content as TriFunction<*, *, *, *>
                val onRetry = this.onRetry as Function0<*>
                val onBack = this.onBack as Function0<*>
                val onRate = this.onRate as Function0<*>

                // If the caller passed no change info for padding (bits 1-2 of changed clear), it
                // is compared here. Flag 4 means padding changed and flag 2 means it did not.
                var flags = changed
                if ((flags and 6) == 0) {
                    flags = flags or if (composer.changed(padding)) 4 else 2
                }
                // If the group may be skipped, skipToGroupEnd keeps the previous output. (flags
                // and 0x13) equals 18 only when padding is known to be unchanged (2), bit 16 is
                // set and bit 1 is clear.
                if (composer.shouldExecute((flags and 0x13) != 18, flags and 1)) {
                    val modifier = ComposeUtils.EMPTY
                    val columnModifier = androidx.compose.foundation.a_2.b(
                        AppUtils.verticalScroll(modifier.padding(padding), scrollState, true),
                        AppColors.background,
                        androidx.compose.ui.graphics.RectangleShape
                    )

                    val columnPolicy = app.compose.layout.Layouts.columnMeasurePolicy(Arrangement.top, androidx.compose.ui.Alignment.Start, composer, 0)
                    val compoundKey = composer.compositeKeyHashCode
                    // This folds the 64-bit compound key into an Int by XOR-ing its high and low
                    // halves. For example, 0x0000000100000002 gives 3.
                    val keyHash = (compoundKey xor (compoundKey ushr 32)).toInt()

                    val localMap = composer.currentCompositionLocalMap
                    val materialized = ScopeBase.materialize(composer, columnModifier)

                    val nodeFactory = ComposeNode.factory
                    // The node is created on first composition and reused afterwards. The setters
                    // below must run after this, because they write into that node.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }

                    val setPolicy = app.compose.layout.Layouts.SetMeasurePolicy
                    UpdateNode.set(composer, columnPolicy, setPolicy)
                    val setLocals = app.compose.layout.Layouts.SetResolvedCompositionLocals
                    UpdateNode.set(composer, localMap, setLocals)

                    val setKeyHash = app.compose.layout.Layouts.SetCompositeKeyHash
                    // The key hash is written only when the node is new or the remembered value
                    // differs, so unchanged recompositions skip the write.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        app.compose.snapshot.ComposeUtils.setCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }

                    val setModifier = app.compose.layout.Layouts.SetModifier
                    UpdateNode.set(composer, materialized, setModifier)

                    // Rating content appears only when the order can be rated and visibleState is
                    // true. Both branches open a replace group so that the end below stays
                    // balanced.
                    if (order.canBeRated && visibleState.value as Boolean) {
                        composer.startReplaceGroup(-1184131574)
                        activity.ratingContent(order, composer, 0)
                    } else {
                        composer.startReplaceGroup(-1198865874)
                    }
                    composer.endReplaceGroup()

                    OrderComponents.orderDetails(order, activity.viewModel.userRepository.settings().showDeliveryOptions, content, composer, 0)

                    // Only CANCELLED, REFUNDED and AUTO_REFUNDED orders get the cancelled-order
                    // box. For every other state an empty group keeps the slot structure the same.
                    if (order.state != OrderState.CANCELLED && order.state != OrderState.REFUNDED && order.state != OrderState.AUTO_REFUNDED) {
                        composer.startReplaceGroup(-1198865874)
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(-1183591802)
                        val spacing = Dimens.sectionSpacing
                        app.compose.layout.Layouts.spacer(composer, modifier.height(compose.dp(spacing)))
                        // The box is inset horizontally by the section spacing, matching the
                        // spacer above it.
                        val boxModifier = modifier.padding(start = compose.dp(spacing), end = compose.dp(spacing))
                        val boxPolicy = app.compose.layout.Layouts.boxMeasurePolicy(androidx.compose.ui.Alignment.TopStart, false)

                        val boxCompoundKey = composer.compositeKeyHashCode
                        val boxKeyHash = (boxCompoundKey xor (boxCompoundKey ushr 32)).toInt()
                        val boxLocalMap = composer.currentCompositionLocalMap
                        val boxMaterialized = ScopeBase.materialize(composer, boxModifier)

                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(nodeFactory)
                        } else {
                            composer.useNode()
                        }

                        UpdateNode.set(composer, boxPolicy, setPolicy)
                        UpdateNode.set(composer, boxLocalMap, setLocals)
                        if (composer.inserting || composer.rememberedValue() != boxKeyHash) {
                            app.compose.snapshot.ComposeUtils.setCompositeKeyHash(boxKeyHash, composer, boxKeyHash, setKeyHash)
                        }
                        UpdateNode.set(composer, boxMaterialized, setModifier)

                        // The callback is rebuilt only when onRate changes or the slot is still
                        // empty. Otherwise the same instance is reused across recompositions.
                        val callbackChanged = composer.changed(onRate)
                        var cancelledAction = composer.rememberedValue()
                        if (callbackChanged || cancelledAction === empty) {
                            cancelledAction = CallbackLambda(23, onRate)
                            composer.updateRememberedValue(cancelledAction)
                        }

                        InvitationComposables.cancelledOrderContent(order, cancelledAction as Function0<*>, composer, 0)
                        // end(true) closes the box node and end(false) closes the replace group.
                        // Reversing them would unbalance the composer.
                        composer.endNode()
                        composer.endReplaceGroup()
                    }

                    app.compose.layout.Layouts.spacer(composer, modifier.size(compose.dp(Dimens.bottomSpacing)))

                    activity.footerContent(order, onRetry, onBack, composer, 0)
                    // This closes the column node started before the rating check.
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                val viewModel = this.scrollState as CharityViewModel
                val primaryState = this.order as ComposeState<*>
                val secondaryState = this.activity as ComposeState<*>
                val scope = this.content as CoroutineScope
                val showSheet = this.onRetry as MutableState<*>
                val items = this.onBack as ComposeState<*>
                val hostState = this.onRate as RememberedFlag

                var flags = changed
                if ((flags and 6) == 0) {
                    flags = flags or if (composer.changed(padding)) 4 else 2
                }
                if (composer.shouldExecute((flags and 0x13) != 18, flags and 1)) {
                    // While visibleState (the loading flag) is true, only an empty group is
                    // emitted and nothing below is shown.
                    if (visibleState.value as Boolean) {
                        GroupMarkers.emptyGroup(1128569040, 0, composer, composer, false)
                    } else {
                        composer.startReplaceGroup(1128994484)
                        val fillModifier = androidx.compose.foundation.layout.d_2.c.padding(padding)
                        val boxPolicy = app.compose.layout.Layouts.boxMeasurePolicy(androidx.compose.ui.Alignment.TopStart, false)
                        val compoundKey = composer.compositeKeyHashCode
                        val keyHash = (compoundKey xor (compoundKey ushr 32)).toInt()
                        val localMap = composer.currentCompositionLocalMap
                        val materialized = ScopeBase.materialize(composer, fillModifier)

                        val nodeFactory = ComposeNode.factory
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(nodeFactory)
                        } else {
                            composer.useNode()
                        }

                        UpdateNode.set(composer, boxPolicy, app.compose.layout.Layouts.SetMeasurePolicy)
                        UpdateNode.set(composer, localMap, app.compose.layout.Layouts.SetResolvedCompositionLocals)
                        val setKeyHash = app.compose.layout.Layouts.SetCompositeKeyHash
                        if (composer.inserting || composer.rememberedValue() != keyHash) {
                            app.compose.snapshot.ComposeUtils.setCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                        }
                        UpdateNode.set(composer, materialized, app.compose.layout.Layouts.SetModifier)

                        val title = app.compose.ComposeResources.stringResource(2132017430, composer)
                        // The host callback captures all these inputs, so any change to them,
                        // including the resolved title, rebuilds it.
                        val inputsChanged = composer.changedInstance(viewModel) or composer.changed(primaryState) or
                                composer.changed(secondaryState) or composer.changedInstance(scope) or composer.changed(title)
                        var hostCallback = composer.rememberedValue()
                        if (inputsChanged || hostCallback === empty) {
                            hostCallback = ListLambda(viewModel, primaryState, showSheet, secondaryState, scope, title, hostState, 1)
                            composer.updateRememberedValue(hostCallback)
                        }
                        ContentHost.show(null, null, null, null, null, null, false, null, hostCallback as Function1<*, *>, composer, 0, 511)

                        // The bottom sheet is composed only while showSheet is true.
                        if (showSheet.value as Boolean) {
                            composer.startReplaceGroup(-1039098672)
                            val sheetModifier = ComposeUtils.EMPTY.padding(top = compose.dp(Dimens.sheetTopPadding))
                            val sheetState = RememberUtils.rememberSheetState(0, 3, composer, null)
                            val cornerRadius = Dimens.sheetCornerRadius
                            val sheetShape = CornerShapes.rounded(cornerRadius, cornerRadius, 0.0f, 0.0f, 12)
                            val sheetColor = AppColors.sheetBackground

                            // This has no keys, so it is created once. It captures showSheet,
                            // which must stay the same state object for this position.
                            var dismissAction = composer.rememberedValue()
                            if (dismissAction === empty) {
                                dismissAction = StateUpdateLambda(showSheet, 3)
                                composer.updateRememberedValue(dismissAction)
                            }
                            RememberUtils.modalBottomSheet(
                                dismissAction as Function0<*>,
                                sheetModifier, sheetState, 0.0f, false, sheetShape, sheetColor, 0L, 0.0f, 0L, CharityScheduleScreen.dragHandle,
                                null, null,
                                app.compose.snapshot.ComposeUtils.rememberComposableLambda(-854371567, SheetContentLambda(15, viewModel, primaryState, secondaryState, showSheet), composer),
                                composer, 1572918, 3078, 7064
                            )
                        } else {
                            composer.startReplaceGroup(-1051287190)
                        }
                        composer.endReplaceGroup()

                        // The schedule list is composed only when items is non-empty. An empty
                        // list leaves an empty group in its place.
                        if (!(items.value as List<*>).isEmpty()) {
                            composer.startReplaceGroup(-1036021054)
                            val value = items.value as List<*>
                            val itemsChanged = composer.changedInstance(viewModel) or composer.changed(items)
                            var itemAction = composer.rememberedValue()
                            // The item action captures items, so a change in items or in the view
                            // model rebuilds it.
                            if (itemsChanged || itemAction === empty) {
                                itemAction = LambdaDispatcher(25, viewModel, items)
                                composer.updateRememberedValue(itemAction)
                            }
                            val function = itemAction as Function1<*, *>
                            val viewModelChanged = composer.changedInstance(viewModel)
                            var listAction = composer.rememberedValue()
                            if (viewModelChanged || listAction === empty) {
                                listAction = ActionDispatcher(viewModel, 8)
                                composer.updateRememberedValue(listAction)
                            }
                            CharityScheduleScreen.scheduleList(0, composer, value, listAction as Function0<*>, function)
                        } else {
                            composer.startReplaceGroup(-1051287190)
                        }
                        // This closes the items group, then the box node with end(true), then the
                        // outer replace group opened for the non-loading case.
                        composer.endReplaceGroup()
                        composer.endNode()
                        composer.endReplaceGroup()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
