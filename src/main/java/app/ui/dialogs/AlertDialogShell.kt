package app.ui.dialogs

import androidx.compose.foundation.Image
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

/** A one-button dialog: its picture, title, message and button. */
@Composable
fun AlertDialogShell(title: Int, message: Int, buttonText: Int, onConfirm: () -> Unit, onDismiss: () -> Unit, icon: Int) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onConfirm) { Text(stringResource(buttonText)) } },
        icon = { Image(painterResource(icon), contentDescription = null) },
        title = { Text(stringResource(title)) },
        text = { Text(stringResource(message)) },
    )
}
