package components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.charity.lambda.CharityMainViewState
import com.app.tgtg.R
import com.app.tgtg.model.remote.order.Order
import dialogs.ConfirmationDialog
import theme.AppColors
import theme.AppTypography

// The parts of an order's screen: its top bar, the rating prompt, the collect, support and cancel
// buttons and the cancellation's dialogs.

/** The screen's top bar: a back button and the title [titleRes]; [showDivider] draws a line under it. */
@Composable
fun OrderTopBar(titleRes: Int, onBack: () -> Unit, showDivider: Boolean) {
    Column(Modifier.fillMaxWidth()) {
        Row(Modifier.fillMaxWidth().padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
            TextButton(onClick = onBack) { Text(stringResource(R.string.order_back), color = AppColors.primary) }
            Text(stringResource(titleRes), style = AppTypography.Title, color = AppColors.primaryText)
        }
        if (showDivider) androidx.compose.material3.HorizontalDivider(color = AppColors.divider)
    }
}

/** Asks for a rating of a collected order: one button for each of one to five stars. */
@Composable
fun RatingPrompt(order: Order, onRate: (Int) -> Unit) {
    Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
        Text(stringResource(R.string.order_rate_prompt, order.storeName.orEmpty()), style = AppTypography.body, color = AppColors.primaryText)
        Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
            for (stars in 1..5) {
                OutlinedButton(onClick = { onRate(stars) }) { Text(stars.toString()) }
            }
        }
    }
}

/** The bar at the screen's bottom that starts the collection of the order. */
@Composable
fun CollectButtonBar(viewState: CharityMainViewState, onNavigate: (Any) -> Unit) {
    Button(
        onClick = { onNavigate(viewState.order) },
        enabled = viewState.isPurchaseBtnEnabled,
        modifier = Modifier.fillMaxWidth().padding(16.dp),
    ) { Text(stringResource(R.string.order_collect)) }
}

@Composable
fun SupportButton(onClick: () -> Unit) {
    OutlinedButton(onClick = onClick) { Text(stringResource(R.string.order_support)) }
}

@Composable
fun CancelOrderButton(onClick: () -> Unit) {
    TextButton(onClick = onClick) { Text(stringResource(R.string.order_cancel), color = AppColors.error) }
}

/** Asks to confirm the cancellation: [onConfirm] cancels, [onDismiss] keeps the order; [onClose] is a tap outside. */
@Composable
fun CancelOrderDialog(onConfirm: () -> Unit, onDismiss: () -> Unit, onClose: () -> Unit) {
    ConfirmationDialog(R.string.order_cancel_title, R.string.order_cancel_text, R.string.order_cancel, onConfirm,
        R.string.order_keep, onDismiss)
}

/** The same for an order whose price was set dynamically: a cancelled order is not bought again at that price. */
@Composable
fun DynamicPriceCancelDialog(onConfirm: () -> Unit, onDismiss: () -> Unit, onClose: () -> Unit) {
    ConfirmationDialog(R.string.order_cancel_title, R.string.order_cancel_dynamic_price_text, R.string.order_cancel, onConfirm,
        R.string.order_keep, onDismiss)
}

/** Tells that the order can't be cancelled here: its collection was handed to someone else. */
@Composable
fun CancellationDelegatedDialog(onDismiss: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(R.string.order_cancel_title), style = AppTypography.Title, color = AppColors.primaryText) },
        text = { Text(stringResource(R.string.order_cancel_delegated_text), style = AppTypography.body, color = AppColors.secondaryText) },
        confirmButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.message_action_ok), color = AppColors.primary) } },
    )
}
