package orderdialogs

import androidx.compose.runtime.Composable
import com.app.tgtg.R
import dialogs.ConfirmationDialog

/** Tells that the order can't be shown or changed now; both buttons close it. */
@Composable
fun DialogOrderUnavailable(onDismiss: () -> Unit, onConfirm: () -> Unit) {
    ConfirmationDialog(R.string.order_unavailable_title, R.string.order_unavailable_text, R.string.message_action_ok, onConfirm,
        R.string.order_keep, onDismiss)
}
