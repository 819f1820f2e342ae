package material

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composer
import compose.composeValue

/** Material's bottom sheet state, remembered, in compiled form (see compose/ComposeBridge.kt). */
@OptIn(ExperimentalMaterial3Api::class)
object SheetStates {
    /**
     * A sheet that opens fully (no half-open stop). Bit 2 of [default] leaves the value changes unfiltered;
     * otherwise [confirmValueChange] decides which changes the sheet accepts.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun remember(changed: Int, default: Int, composer: Composer, confirmValueChange: Function1<*, *>?): SheetState =
        composeValue(composer) {
            if (default and 2 != 0 || confirmValueChange == null) {
                rememberModalBottomSheetState(skipPartiallyExpanded = true)
            } else {
                rememberModalBottomSheetState(true, confirmValueChange as (SheetValue) -> Boolean)
            }
        }
}
