package dialogs

import androidx.compose.runtime.Composable
import com.app.tgtg.R

/** Asks before a link of the order opens outside the app: [onConfirm] opens it, [onDismiss] stays. */
@Composable
fun OpenLinkDialog(onConfirm: () -> Unit, onDismiss: () -> Unit) {
    ConfirmationDialog(R.string.order_open_link_title, R.string.order_open_link_text, R.string.order_open_link, onConfirm,
        R.string.order_keep, onDismiss)
}
