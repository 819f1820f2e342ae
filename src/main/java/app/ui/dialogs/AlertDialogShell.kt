package app.ui.dialogs

import androidx.compose.runtime.Composable
import app.ui.dialog.TwoButtonDialog

/** A one-button dialog: its picture, title, message and button. */
@Composable
fun AlertDialogShell(title: Int, message: Int, buttonText: Int, onConfirm: () -> Unit, onDismiss: () -> Unit, icon: Int) =
    TwoButtonDialog(title, buttonText, onConfirm, onDismiss, textRes = message, illuRes = icon)
