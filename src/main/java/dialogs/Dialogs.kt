package dialogs

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import compose.callComposable

/** The app's confirmation dialog, called in compiled form: Material 3's AlertDialog. */
object Dialogs {
    /**
     * [title], [message], [confirmText] and [dismissText] are string resources; no [dismissText] shows
     * no dismiss button. Dismissing the dialog calls [onDismissRequest], or else [onDismiss].
     */
    @JvmStatic
    fun confirmDialog(
        header: Any?, title: Int?, text: String?, message: Int?, confirmText: Int, confirmColor: Long,
        onConfirm: () -> Unit, dismissText: Int?, onDismiss: () -> Unit, dismissColor: Long, containerColor: Long,
        onDismissRequest: (() -> Unit)?, content: Any?, icon: Int?,
        composer: Composer, changed: Int, changed1: Int, default: Int,
    ) = callComposable(composer) {
        AlertDialog(
            onDismissRequest = onDismissRequest ?: onDismiss,
            confirmButton = { TextButton(onConfirm) { Text(stringResource(confirmText)) } },
            dismissButton = dismissText?.let { { TextButton(onDismiss) { Text(stringResource(it)) } } },
            title = title?.let { { Text(stringResource(it)) } },
            text = (message?.let { stringResource(it) } ?: text)?.let { { Text(it) } },
        )
    }
}
