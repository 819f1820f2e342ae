/*
 * Builds an order card as a composable function object whose `kind` selects one of two bodies.
 * With kind 0 it lays out a padded column holding a centered row — a donation header for donation
 * orders, otherwise an order state chip — and then a rounded card. The card's content is a new
 * `OrderCardLambda` carrying the same values with kind 1. With kind 1 it only forwards the stored
 * state and callbacks to `OrderCards.orderCardContent`. Each run of the kind-0 body therefore
 * creates the kind-1 instance, and both read the same fields.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.charity.lambda

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.materialize

import ordercard.OrderCards
import orderstate.OrderStateViews
import theme.AppColors

class OrderCardLambda(
    val orderHolder: CharityMainViewState,
    val onAction: Function0<*>,
    val onClick: Function0<*>,
    val onDetail: Function0<*>,
    val onOpen: Function0<*>,
    val showHint: Boolean,
    val kind: Int,
) : kotlin.Function3<Any?, Any?, Any?, Any?> {

    /**
     * `scope` is not read; `composer` must be a `Composer` and `changed` an `Int`, or the casts
     * throw.
     */
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        if (kind == 0) {
            val composerImpl = composer as androidx.compose.runtime.Composer
            val changedFlags = changed as Int
            // Skips recomposition when nothing the content reads has changed
            if (composerImpl.shouldExecute((changedFlags and 0x11) != 16, changedFlags and 1)) {
                val modifier = androidx.compose.ui.Modifier
                // The outer column has 4dp padding on every side.
                val paddedModifier = modifier.padding(all = compose.dp(4f))
                // Outer column layout node
                val columnPolicy = app.compose.layout.Layouts.columnMeasurePolicy(androidx.compose.foundation.layout.Arrangement.Top, androidx.compose.ui.Alignment.Start, composerImpl, 0)
                val keyHash = composerImpl.compositeKeyHashCode
                // Folds the 64-bit key hash into an `Int` by XOR-ing the high and low halves;
                // 0x0000000100000002 becomes 3.
                val compositeKey = (keyHash xor (keyHash ushr 32)).toInt()
                val localMap = composerImpl.currentCompositionLocalMap
                val materialized = composerImpl.materialize(paddedModifier)
                val nodeFactory = app.compose.layout.Layouts.Constructor
                // Creates the column node on first insertion and reuses it on recomposition;
                // paired with the last `endNode` in this branch.
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(nodeFactory)
                } else {
                    composerImpl.useNode()
                }
                val setMeasurePolicy = app.compose.layout.Layouts.SetMeasurePolicy
                app.compose.snapshot.ComposeUtils.setNodeValue(composerImpl, columnPolicy, setMeasurePolicy)
                val setLocalMap = app.compose.layout.Layouts.SetResolvedCompositionLocals
                app.compose.snapshot.ComposeUtils.setNodeValue(composerImpl, localMap, setLocalMap)
                val setKeyHash = app.compose.layout.Layouts.SetCompositeKeyHash
                // The key hash is written only when inserting or when it differs from the
                // remembered value.
                if (composerImpl.inserting || composerImpl.rememberedValue() != compositeKey) {
                    app.compose.snapshot.ComposeUtils.setCompositeKeyHash(compositeKey, composerImpl, compositeKey, setKeyHash)
                }
                val setModifier = app.compose.layout.Layouts.SetModifier
                app.compose.snapshot.ComposeUtils.setNodeValue(composerImpl, materialized, setModifier)
                val rowArrangement = androidx.compose.foundation.layout.Arrangement.Center
                val rowPadding = 10f
                // Padding is applied before `fillMaxWidth`, so the row fills the width with 10dp
                // above and below.
                val rowModifier = modifier.padding(top = compose.dp(rowPadding), bottom = compose.dp(rowPadding)).fillMaxWidth(1.0f)
                // Row holding the order state
                val rowPolicy = app.compose.layout.Layouts.rowMeasurePolicy(rowArrangement, androidx.compose.ui.Alignment.Top, composerImpl, 6)
                val rowKeyHash = composerImpl.compositeKeyHashCode
                val rowCompositeKey = (rowKeyHash xor (rowKeyHash ushr 32)).toInt()
                val rowLocalMap = composerImpl.currentCompositionLocalMap
                val rowMaterialized = composerImpl.materialize(rowModifier)
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(nodeFactory)
                } else {
                    composerImpl.useNode()
                }
                app.compose.snapshot.ComposeUtils.setNodeValue(composerImpl, rowPolicy, setMeasurePolicy)
                app.compose.snapshot.ComposeUtils.setNodeValue(composerImpl, rowLocalMap, setLocalMap)
                if (composerImpl.inserting || composerImpl.rememberedValue() != rowCompositeKey) {
                    app.compose.snapshot.ComposeUtils.setCompositeKeyHash(rowCompositeKey, composerImpl, rowCompositeKey, setKeyHash)
                }
                app.compose.snapshot.ComposeUtils.setNodeValue(composerImpl, rowMaterialized, setModifier)
                // The outer replace group wraps the branch. Each branch has its own inner key, so
                // switching between donation and non-donation orders replaces the group instead of
                // reusing the other branch's slots.
                composerImpl.startReplaceGroup(-1692603676)
                val state = orderHolder
                val order = state.order
                if (order.isDonation) {
                    composerImpl.startReplaceGroup(-870186595)
                    OrderCards.donationHeader(0, composerImpl)
                    composerImpl.endReplaceGroup()
                } else {
                    composerImpl.startReplaceGroup(-870089286)
                    // The chip receives `order.state` and two true flags.
                    OrderStateViews.orderStateChip(order.state, true, true, composerImpl, 432)
                    composerImpl.endReplaceGroup()
                }
                composerImpl.endReplaceGroup()
                // Closes the row so the card below becomes the column's next child.
                composerImpl.endNode()
                // Receives a full-width modifier, a shape with 12dp rounded corners, a value
                // derived from `cardBackground`, and, as content, a kind-1 `OrderCardLambda` built
                // from this instance's fields.
                M0.x2_2.b(
                    modifier.fillMaxWidth(1.0f),
                    androidx.compose.foundation.shape.RoundedCornerShape(compose.dp(12)),
                    M0.x2_2.t(AppColors.cardBackground, composerImpl, 6),
                    null,
                    null,
                    Y0.g_2.e(
                        -764709687,
                        OrderCardLambda(state, onAction, onClick, onDetail, onOpen, showHint, 1),
                        composerImpl,
                    ),
                    composerImpl,
                    196614,
                    24,
                )
                // Closes the outer column opened at the start of this branch.
                composerImpl.endNode()
            } else {
                composerImpl.skipToGroupEnd()
            }
            return Unit
        } else {
            val composerImpl = composer as androidx.compose.runtime.Composer
            val changedFlags = changed as Int
            if (composerImpl.shouldExecute((changedFlags and 0x11) != 16, changedFlags and 1)) {
                // Unlike the kind-0 path in `LoyaltyCardLambda`, no item list is passed (null),
                // and the trailing `Int` arguments are 0 and 64.
                OrderCards.orderCardContent(
                    orderHolder, onAction, onClick, onDetail,
                    onOpen, showHint, null, composerImpl, 0, 64,
                )
            } else {
                // Skipping still moves the composer past this group so following slots stay
                // aligned.
                composerImpl.skipToGroupEnd()
            }
            return Unit
        }
    }
}
