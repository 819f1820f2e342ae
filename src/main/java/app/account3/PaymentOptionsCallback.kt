/*
 * Acts as a one-argument callback whose branch is chosen by type. Types 0 and 1 add one entry per
 * element of items to a FilterState, built by PaymentOptionItem with index 0 or 1. Any other type
 * runs ItemKeyProvider over an InsetsHolder.
 */
package app.account3

import app.colors.ColorSet
import app.filters.FilterState
import app.ui.lambdas2.InsetsHolder
import app.keys.ItemKeyProvider
import app.reload.SurpriseBagReloader
import androidx.compose.runtime.MutableState

class PaymentOptionsCallback(
    private val items: ArrayList<Any>,
    private val state: MutableState<*>,
    private val type: Int
) : (Any?) -> Unit {

    /**
     * Fixes type at 2, which matches neither 0 nor 1, so invoke takes the InsetsHolder branch.
     */
    constructor(state: MutableState<*>, items: ArrayList<Any>) : this(items, state, 2)

    override fun invoke(value: Any?) {
        when (type) {
            0 -> {
                // Add the payment options to the LazyColumn
                (value as FilterState).items(
                    items.size,
                    null,
                    SurpriseBagReloader(3, items),
                    ColorSet(PaymentOptionItem(items, state, 0), true, 802480018)
                )
            }
            1 -> {
                (value as FilterState).items(
                    items.size,
                    null,
                    SurpriseBagReloader(4, items),
                    ColorSet(PaymentOptionItem(items, state, 1), true, 802480018)
                )
            }
            else -> {
                val holder = value as InsetsHolder
                val provider = ItemKeyProvider(5, items)
                // updating is true only while the provider runs and is set back to false
                // afterwards.
                holder.updating = true
                provider.invoke(holder)
                holder.updating = false
                state.value
            }
        }
    }
}
