package dialogs

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import theme.AppColors
import theme.AppTypography

/**
 * A dialog that asks to confirm an action by its title alone ([titleRes]), with the confirm and the dismiss
 * button in their own colours; [onDismissRequest] is a tap outside it.
 */
@Composable
fun ConfirmationDialog(
    titleRes: Int,
    confirmTextRes: Int,
    confirmButtonColor: Color,
    onConfirm: () -> Unit,
    dismissTextRes: Int,
    onDismiss: () -> Unit,
    dismissButtonColor: Color,
    onDismissRequest: () -> Unit,
) {
    AlertDialog(
        onDismissRequest = onDismissRequest,
        title = { Text(stringResource(titleRes), style = AppTypography.Title, color = AppColors.primaryText) },
        confirmButton = { TextButton(onClick = onConfirm) { Text(stringResource(confirmTextRes), color = confirmButtonColor) } },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(dismissTextRes), color = dismissButtonColor) } },
    )
}
