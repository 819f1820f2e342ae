/*
 * Shows an order as a full-width, rounded, bordered card with the store name and branch above the
 * item name; a tap on the card calls onNavigateToItem.
 */
package app.ui.ticket

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.app.tgtg.model.remote.order.Order
import theme.AppColors
import theme.AppTypography

/** A finished order as a ticket: its store and item; a tap opens the item. */
@Composable
fun DashedTwoWaysTicket(modifier: Modifier, order: Order?, onNavigateToItem: () -> Unit) {
    // Padding comes before clickable in the chain, so the 16 dp gap below the card is not part of
    // the tap area.
    Card(
        modifier.fillMaxWidth().padding(bottom = 16.dp).clickable { onNavigateToItem() },
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = AppColors.cardBackground),
        border = BorderStroke(1.dp, AppColors.border),
    ) {
        Column(Modifier.padding(16.dp)) {
            // A null order, or a null field, shows empty text instead of failing, so the card
            // keeps both lines.
            Text(order?.storeNameAndBranch ?: "", color = AppColors.textPrimary, style = AppTypography.headingSmall)
            Text(order?.itemName ?: "", color = AppColors.textSecondary, style = AppTypography.body)
        }
    }
}
