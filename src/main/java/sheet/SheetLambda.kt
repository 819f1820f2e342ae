package sheet

import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composer
import compose.callComposable

/** A bottom sheet's slot, by kind: 13 the partner stores sheet's drag handle. */
class SheetLambda(private val kind: Int) : (Composer, Int) -> Unit {
    @OptIn(ExperimentalMaterial3Api::class)
    override fun invoke(composer: Composer, changed: Int) = when (kind) {
        13 -> callComposable(composer) { BottomSheetDefaults.DragHandle() }
        else -> throw IllegalArgumentException("SheetLambda has no kind $kind")
    }
}
