package featurepanel

import androidx.compose.runtime.MutableState

/**
 * Sets the vouchers screen's add-voucher sheet flag: kinds 7 and 8 (the empty state's and the add row's add
 * actions) show the sheet, 9 (the sheet's dismissal) hides it.
 */
class StateFlagSetter(@JvmField val state: MutableState<Any?>, @JvmField val kind: Int) : Function0<Unit> {
    override fun invoke() {
        state.value = kind != 9
    }
}
