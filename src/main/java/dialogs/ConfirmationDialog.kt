package dialogs

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import theme.AppColors
import theme.AppTypography

/** A dialog that asks to confirm an action: a title, a text, and a confirm and a dismiss button (string resources). */
@Composable
fun ConfirmationDialog(title: Int, text: Int, confirmText: Int, onConfirm: () -> Unit, dismissText: Int, onDismiss: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(title), style = AppTypography.Title, color = AppColors.primaryText) },
        text = { Text(stringResource(text), style = AppTypography.body, color = AppColors.secondaryText) },
        confirmButton = { TextButton(onClick = onConfirm) { Text(stringResource(confirmText), color = AppColors.primary) } },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(dismissText), color = AppColors.secondaryText) } },
    )
}
