package notifications

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.app.tgtg.R
import com.app.tgtg.model.remote.order.Changes
import com.app.tgtg.model.remote.order.UpdateNotificationType
import theme.AppColors
import theme.AppTypography

/**
 * A card that tells of a change to the order ([change]): a new pick-up window, a changed content, a cancellation.
 * Tapping it runs [onClick]; [onLinkClick] gets the link that a card offers (the store's or charity's message).
 */
@Composable
fun UpdateNotificationCard(change: Changes, onClick: () -> Unit, onLinkClick: (String) -> Unit) {
    val text = when (change.type) {
        UpdateNotificationType.PICKUP_WINDOW_CHANGED -> R.string.order_change_pickup_window
        UpdateNotificationType.INVENTORY_CHANGED -> R.string.order_change_inventory
        else -> R.string.order_change_cancelled
    }
    Column(
        Modifier.fillMaxWidth().background(AppColors.surfaceVariant).clickable(onClick = onClick).padding(16.dp)
    ) {
        Text(stringResource(text), style = AppTypography.body, color = AppColors.primaryText)
    }
}
