@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.ui.invitation

import app.compose.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import kotlin.Function3 as TriFunction
import com.app.tgtg.model.remote.order.Order

/** Card content that renders the order card for the given order. */
class OrderCardContent(
    val order: Order?,
    val isActive: Boolean,
    val basketItem: Boolean?,
    val seed: Long?,
    val onPrimaryAction: Function0<*>?,
    val onSecondaryAction: Function0<*>?,
    val onTertiaryAction: Function0<*>?,
    val onQuaternaryAction: Function0<*>?,
    val primaryState: MutableState<*>?,
    val isEnabled: Boolean,
    val secondaryState: MutableState<*>?
) : TriFunction {
    /**
     * Runs the order card when shouldExecute allows it. Otherwise skipToGroupEnd keeps the content
     * emitted earlier, so no order card state is lost.
     */
    override fun invoke(receiver: Any?, composerValue: Any?, changedValue: Any?): Any? {
        val cardScope = receiver as ColumnScope
        val composer = composerValue as Composer
        val changed = changedValue as Int
        // Flag bits 0x11 equal to 16 are passed as "may skip". Bit 1 is passed separately.
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
            InvitationComposables.orderCard(
                order, isActive, basketItem, seed, onPrimaryAction, onSecondaryAction, onTertiaryAction,
                onQuaternaryAction, primaryState, isEnabled, secondaryState, composer, 0
            )
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
