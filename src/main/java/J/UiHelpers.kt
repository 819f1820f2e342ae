/*
 * Lets source-form composables show the confirmation dialog by wrapping their callbacks and
 * supplying the current composer and the zero flag words that Dialogs.confirmDialog takes.
 */
package J

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import dialogs.Dialogs

/** The app's confirmation dialog as source-form code calls it, with the arguments of [Dialogs.confirmDialog]. */
object UiHelpers {
    /**
     * Each callback is wrapped in a new lambda, onDismissRequest only when non-null so that null
     * stays null, and the three trailing zeros set no changed or default bits.
     */
    @Composable
    fun ActionButtonBar(
        header: Any?, title: Int?, text: String?, message: Int?, confirmText: Int, confirmColor: Long,
        onConfirm: () -> Any?, dismissText: Int?, onDismiss: () -> Any?, dismissColor: Long, containerColor: Long,
        onDismissRequest: (() -> Any?)?, content: Any?, icon: Int?,
    ) = Dialogs.confirmDialog(
        header, title, text, message, confirmText, confirmColor, { onConfirm() }, dismissText, { onDismiss() },
        dismissColor, containerColor, onDismissRequest?.let { { it() } }, content, icon, currentComposer, 0, 0, 0,
    )
}
