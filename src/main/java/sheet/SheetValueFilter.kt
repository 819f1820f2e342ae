package sheet

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetValue

/**
 * Which resting values a bottom sheet may take (its confirmValueChange). Kind 7, the parcel basket's
 * missing-products warning, can't be swiped or tapped away: only its own button closes it.
 */
@OptIn(ExperimentalMaterial3Api::class)
class SheetValueFilter(@JvmField val kind: Int) : Function1<SheetValue, Boolean> {
    override fun invoke(value: SheetValue): Boolean = value != SheetValue.Hidden
}
