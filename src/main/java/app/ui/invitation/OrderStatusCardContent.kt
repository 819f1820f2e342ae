@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.ui.invitation

import androidx.compose.ui.materialize

import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import app.basket.ui2.BasketUiHelpers
import app.compose.helpers.CompositionHelpers
import lambdas.ComposableLambdas
import app.compose.layout.ColumnLayout
import app.compose.layout.ColumnScope
import app.compose.layout.RowLayout
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.compose.snapshot.ComposeUtils as Updaters
import kotlin.Function3 as TriFunction
import theme.AppColors
import app.ui.wrappers.AnimationSpecs
import com.app.tgtg.model.remote.order.Order

/** Card content: an order status row followed by a nested order card. */
class OrderStatusCardContent(
    val order: Order?,
    val isDonation: Boolean,
    val isSubscription: Boolean,
    val seed: Long?,
    val basketItem: Boolean?,
    val onPrimaryAction: Function0<*>?,
    val onSecondaryAction: Function0<*>?,
    val primaryState: MutableState<*>?,
    val onTertiaryAction: Function0<*>?,
    val isEnabled: Boolean,
    val secondaryState: MutableState<*>?
) : TriFunction {
    override fun invoke(receiver: Any?, composerValue: Any?, changedValue: Any?): Any? {
        val cardScope = receiver as ColumnScope
        val composer = composerValue as Composer
        val changed = changedValue as Int
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
            val modifier = androidx.compose.ui.Modifier
            val columnModifier = PaddingKt.padding(modifier, 4f)

            // Column node
            val columnPolicy = app.compose.layout.Layouts.columnMeasurePolicy(androidx.compose.foundation.layout.Arrangement.Top, androidx.compose.ui.Alignment.Start, composer, 0)
            val columnKeyHash = composer.compositeKeyHashCode
            // Folds the high 32 bits of the compound key hash into the low 32 bits, giving the Int
            // the node setter takes.
            val columnHash = (columnKeyHash xor (columnKeyHash ushr 32)).toInt()
            val columnLocals = composer.currentCompositionLocalMap
            val materializedColumn = composer.materialize(columnModifier)
            val nodeFactory = app.compose.layout.Layouts.Constructor
            // A new node is created only while inserting. On recomposition the existing node at
            // this slot is reused and only its properties are updated.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = app.compose.layout.Layouts.SetMeasurePolicy
            Updaters.set(composer, columnPolicy, setMeasurePolicy)
            val setCompositionLocalMap = app.compose.layout.Layouts.SetResolvedCompositionLocals
            Updaters.set(composer, columnLocals, setCompositionLocalMap)
            val setCompositeKeyHash = app.compose.layout.Layouts.SetCompositeKeyHash
            // The key hash is written only on insertion or when it differs from the remembered
            // one. This avoids a node update on every recomposition.
            if (composer.inserting || composer.rememberedValue() != columnHash) {
                app.compose.snapshot.ComposeUtils.setCompositeKeyHash(columnHash, composer, columnHash, setCompositeKeyHash)
            }
            val setModifier = app.compose.layout.Layouts.SetModifier
            Updaters.set(composer, materializedColumn, setModifier)

            // Status row node
            val rowArrangement = androidx.compose.foundation.layout.Arrangement.SpaceBetween
            val verticalPadding = 10f
            // Padding of 10 on top and bottom and none on the sides. The row then fills the full
            // width so spaceBetween pushes the status label to the edges.
            val rowModifier = SizeKt.fillMaxWidth(
                PaddingKt.padding(modifier, 0.0f, verticalPadding, 0.0f, verticalPadding, 5),
                1.0f
            )
            val rowPolicy = app.compose.layout.Layouts.rowMeasurePolicy(rowArrangement, androidx.compose.ui.Alignment.CenterVertically, composer, 6)
            val rowKeyHash = composer.compositeKeyHashCode
            val rowHash = (rowKeyHash xor (rowKeyHash ushr 32)).toInt()
            val rowLocals = composer.currentCompositionLocalMap
            val materializedRow = composer.materialize(rowModifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            Updaters.set(composer, rowPolicy, setMeasurePolicy)
            Updaters.set(composer, rowLocals, setCompositionLocalMap)
            if (composer.inserting || composer.rememberedValue() != rowHash) {
                app.compose.snapshot.ComposeUtils.setCompositeKeyHash(rowHash, composer, rowHash, setCompositeKeyHash)
            }
            Updaters.set(composer, materializedRow, setModifier)
            // Local copy so the null check below smart-casts the order.
            val order = this.order
            // A null order still opens an empty replace group. Each branch uses its own group key,
            // so switching between them replaces the slot content cleanly.
            if (order == null) {
                composer.startReplaceGroup(1318437322)
            } else {
                composer.startReplaceGroup(1318437323)
                if (order.isDonation) {
                    composer.startReplaceGroup(-1803482311)
                    InvitationComposables.donationLabel(0, composer)
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(-1803384816)
                    // Uses the constructor's isDonation flag, not order.isDonation, which is
                    // already false here.
                    BasketUiHelpers.orderStateLabel(order.state, isDonation, isSubscription, composer, 0)
                    composer.endReplaceGroup()
                }
            }
            // Closes the replace group opened for the null or non-null order branch.
            composer.endReplaceGroup()
            // Closes the status row node. The card below becomes the next child of the outer
            // column.
            composer.endNode()
            AnimationSpecs.card(
                SizeKt.fillMaxWidth(modifier, 1.0f),
                androidx.compose.foundation.shape.RoundedCornerShape(compose.dp(12f)),
                AnimationSpecs.cardColors(AppColors.background, composer, 6),
                null,
                null,
                app.compose.snapshot.ComposeUtils.rememberComposableLambda(
                    -989368648,
                    OrderStatusCardBody(
                        primaryState, secondaryState, order, basketItem, seed, onPrimaryAction, onSecondaryAction,
                        onTertiaryAction, isEnabled
                    ),
                    composer
                ),
                composer,
                196614,
                24
            )
            // Closes the outer column node opened above.
            composer.endNode()
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
