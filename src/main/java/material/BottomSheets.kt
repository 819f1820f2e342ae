/*
 * Wraps Material 3's ModalBottomSheet in a static method with the compiled calling convention: the
 * composer and the changed and default bit masks follow the real arguments, and callComposable
 * runs the call within that composer. Only the dismiss callback, modifier, sheet state, container
 * colour, drag handle, properties and content reach the sheet.
 */
package material

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.ModalBottomSheetProperties
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import compose.callComposable
import composition.composableAs

/** Material 3's modal bottom sheet, in compiled form (see compose/ComposeBridge.kt). */
@OptIn(ExperimentalMaterial3Api::class)
object BottomSheets {
    /** The sheet; the arguments that the callers leave out (their bits in [default]) keep ModalBottomSheet's defaults. */
    @JvmStatic
    fun modalSheet(
        onDismissRequest: () -> Unit, modifier: Modifier, sheetState: SheetState, sheetMaxWidth: Float, sheetGesturesEnabled: Boolean,
        shape: Any?, containerColor: Color, contentColor: Long, tonalElevation: Float, scrimColor: Long, dragHandle: ComposableLambda?,
        contentWindowInsets: Any?, properties: ModalBottomSheetProperties, content: ComposableLambda,
        composer: Composer, changed: Int, changed1: Int, default: Int,
    ) = callComposable(composer) {
        // The drag handle and content come in as ComposableLambda and are cast with composableAs
        // to the slot types the sheet expects, the content in ColumnScope; a null drag handle is
        // passed on as null, so the sheet draws none.
        ModalBottomSheet(
            onDismissRequest, modifier, sheetState, containerColor = containerColor,
            dragHandle = dragHandle?.let { composableAs<@Composable () -> Unit>(it) }, properties = properties,
            content = composableAs<@Composable ColumnScope.() -> Unit>(content),
        )
    }
}
