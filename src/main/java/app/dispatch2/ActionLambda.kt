/*
 * Packs ten call shapes into one two-argument function object. `kind` picks the branch, and
 * `first`, `second` and `flag` are the values captured when the object is built. In every kind
 * except 7, `invoke` casts `p1` to a `Composer`, ignores `p2`, and calls one composable with the
 * captured values, the flag and a changed mask from `ComposeRuntime.updateChangedFlags`. Kind 7
 * instead reads its two arguments as a Boolean and a list, sends a `DaysSelected` event through
 * the dialog's view model and dismisses the dialog. Every branch returns `Unit`.
 */
package app.dispatch2

import app.compose.lambdas.ComposableLambda
import app.compose.snapshot.ComposeUtils as ComposeRuntime
import androidx.compose.runtime.Composer
import app.days.actions.DaySelectionActions
import app.days.dialog.DaySelectionDialog
import app.days.events.DaysSelected
import app.days.viewmodel.DaySelectionViewModel
import app.dialogs.DialogComponents
import app.eventbus.EventDispatcher
import app.items.ItemComponents
import app.labels.LabelComponents
import app.manufacturer.ManufacturerComponents
import app.navigation.NavigationHost
import app.order.ui2.OrderComponents
import app.screens.ScreenComponents
import app.selection.SelectionUiState
import app.selection.ui.SelectionComponents
import app.state.TriFunction
import app.ui.wrappers.DialogState
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.item.response.ManufacturerItem
import com.app.tgtg.model.remote.order.Order
import com.google.android.gms.internal.measurement.D1_2
import compose.layout.modifiers.Modifier

import kotlin.jvm.functions.Function2

class ActionLambda : Function2<Any?, Any?, Any?> {
    /**
     * Selects the branch in `invoke`. Values 0 through 8 each have their own branch, and any other
     * value, negatives included, falls to the label branch.
     */
    @JvmField
    val kind: Int

    /**
     * The required types of `first` and `second` depend on `kind`. A value of the wrong type is
     * not rejected here; it fails with `ClassCastException` only when `invoke` runs.
     */
    @JvmField
    val first: Any?

    @JvmField
    val second: Any?

    @JvmField
    val flag: Boolean

    /**
     * Fixes kind 7, so `invoke` expects `p1` to be the enabled Boolean and `p2` the selected-days
     * list rather than a `Composer`.
     */
    constructor(dialog: DaySelectionDialog, itemId: String, flag: Boolean) {
        kind = 7
        first = dialog
        second = itemId
        this.flag = flag
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind) {
            0 -> {
                val order = first as Order
                val callbacks = second as OrderCardCallbacks
                val composer = p1 as Composer
                // The mask passed on comes from `updateChangedFlags` with a constant chosen per
                // branch: 1 here, 433 and 385 in the two dialog branches. It never comes from a
                // value the caller supplies.
                val flags = ComposeRuntime.updateChangedFlags(1)
                D1_2.t(order, flag, callbacks, composer, flags)
                Unit
            }
            1 -> {
                val onDismiss = first as () -> Unit
                val content = second as ComposableLambda
                val composer = p1 as Composer
                val flags = ComposeRuntime.updateChangedFlags(433)
                DialogComponents.dialogFrame(flag, onDismiss, content, composer, flags)
                Unit
            }
            2 -> {
                val state = first as DialogState
                val onDismiss = second as () -> Unit
                val composer = p1 as Composer
                val flags = ComposeRuntime.updateChangedFlags(385)
                DialogComponents.dialogSheet(state, flag, onDismiss, composer, flags)
                Unit
            }
            3 -> {
                val order = first as Order
                val content = second as TriFunction
                val composer = p1 as Composer
                val flags = ComposeRuntime.updateChangedFlags(1)
                OrderComponents.orderCard(order, flag, content, composer, flags)
                Unit
            }
            4 -> {
                val host = first as NavigationHost
                val onBack = second as () -> Unit
                val composer = p1 as Composer
                val flags = ComposeRuntime.updateChangedFlags(1)
                ScreenComponents.navigationScreen(host, flag, onBack, composer, flags)
                Unit
            }
            5 -> {
                val item = first as BasicItem
                val onSelect = second as (Any?) -> Unit
                val composer = p1 as Composer
                val flags = ComposeRuntime.updateChangedFlags(1)
                ItemComponents.basicItemRow(item, flag, onSelect, composer, flags)
                Unit
            }
            6 -> {
                val state = first as SelectionUiState
                val actions = second as DaySelectionActions
                val composer = p1 as Composer
                val flags = ComposeRuntime.updateChangedFlags(1)
                SelectionComponents.selectionContent(state, actions, flag, composer, flags)
                Unit
            }
            7 -> {
                val dialog = first as DaySelectionDialog
                val itemId = second as String
                // The event is built from the captured item id and flag plus both call arguments,
                // and it is dispatched before `dialog.dismiss()` is called.
                val enabled = p1 as Boolean
                val selectedDays = p2 as List<*>
                // Reaches the view model through the dialog's lazy holder. A view model of another
                // type fails this cast before anything is dispatched.
                val actions = (dialog.viewModelLazy.value as DaySelectionViewModel).actions
                (actions.dispatcher as EventDispatcher).dispatch(DaysSelected(itemId, flag, enabled, selectedDays))
                dialog.dismiss()
                Unit
            }
            8 -> {
                val item = first as ManufacturerItem
                val onClick = second as () -> Unit
                val composer = p1 as Composer
                val flags = ComposeRuntime.updateChangedFlags(1)
                ManufacturerComponents.manufacturerItemCard(item, flag, onClick, composer, flags)
                Unit
            }
            else -> {
                val modifier = first as Modifier
                val text = second as String
                val composer = p1 as Composer
                val flags = ComposeRuntime.updateChangedFlags(1)
                LabelComponents.label(modifier, text, flag, composer, flags)
                Unit
            }
        }
    }

    /**
     * General constructor. `kind` is taken as given. `changedFlags` is accepted but not stored,
     * because `invoke` computes its own masks.
     */
    constructor(first: Any?, second: Any?, flag: Boolean, changedFlags: Int, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
        this.flag = flag
    }

    /**
     * Stores the same four fields as the constructor above. Its parameter list puts `flag` before
     * `second`, and that order alone tells the two apart, so callers must match positions exactly.
     */
    constructor(first: Any?, flag: Boolean, second: Any?, changedFlags: Int, kind: Int) {
        this.kind = kind
        this.first = first
        this.flag = flag
        this.second = second
    }

    /**
     * Fixes kind 1, the dialog-frame branch, so `first` must be the dismiss callback and `second`
     * the composable content.
     */
    constructor(flag: Boolean, onDismiss: () -> Unit, content: ComposableLambda, changedFlags: Int) {
        kind = 1
        this.flag = flag
        first = onDismiss
        second = content
    }
}
