/*
 * A no-argument function that acts on one shared MutableState, with the effect chosen by variant.
 * Most variants write true or false. Some read the value back as LayoutCoordinates, one stores
 * Unit, and one replaces an OrderState2.
 */
package app.ui.lambdas

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import app.ui.wrappers.OrderState2
import com.app.tgtg.feature.orderview.charity.CharityOrderActivity
import com.app.tgtg.feature.orderview.manufacture.ManufacturerOrderActivity

/**
 * Generic lambda for state updates.
 */
class StateUpdateAction(
    private val state: MutableState<Any?>,
    private val variant: Int
) : () -> Any? {
    /**
     * Writing variants return Unit; reading variants return the stored value, so callers must cast
     * the Any? result.
     */
    override fun invoke(): Any? {
        return when (variant) {
            0, 1, 6, 8, 22, 23, 24, 25 -> { state.value = false; Unit }
            2, 5, 16 -> { state.value = true; Unit }
            // Variants 3, 4 and 7 throw IllegalStateException when the state holds null, whereas
            // variant 28 returns that null; a value of another type throws ClassCastException in
            // both cases.
            3, 4, 7 -> (state.value as LayoutCoordinates?) ?: error("Required value was null.")
            9 -> { CharityOrderActivity.RESULT_NONE; state.value = true; Unit }
            10, 11, 12, 13, 14, 15 -> { CharityOrderActivity.RESULT_NONE; state.value = false; Unit }
            17, 19, 20, 21 -> { ManufacturerOrderActivity.defaultValue; state.value = false; Unit }
            18 -> { ManufacturerOrderActivity.defaultValue; state.value = true; Unit }
            26 -> { Unit.also { state.value = it } }
            27 -> {
                // Throws unless the state holds a non-null OrderState2.
                state.value as OrderState2
                // The condition is always true, so a set value is always replaced by a new instance.
                if ("PrimaryNotEditable" == "PrimaryNotEditable" ||
                    "PrimaryNotEditable" == "PrimaryEditable" ||
                    "PrimaryNotEditable" == "SecondaryEditable"
                ) {
                    state.value = OrderState2()
                }
                Unit
            }
            28 -> state.value as LayoutCoordinates?
            else -> { state.value = true; Unit }
        }
    }
}
