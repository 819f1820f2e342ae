/*
 * Shows an item as a tappable Material 3 card holding its display name, and passes that same item
 * back to the caller's handler on a tap.
 */
package item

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
import com.app.tgtg.model.remote.item.response.BasicItem
import theme.AppColors
import theme.AppTypography

/** An item as a card, by its name; a tap hands it to [onItemClicked]. */
@Composable
fun ItemCard(modifier: Modifier, item: BasicItem, onItemClicked: (BasicItem) -> Unit) {
    // clickable comes after fillMaxWidth, so the tap area spans the card's full width and not only
    // the text.
    Card(
        modifier.fillMaxWidth().clickable { onItemClicked(item) },
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = AppColors.cardBackground),
    ) {
        // The 16 dp padding sits inside the card, which keeps the name clear of the 12 dp rounded
        // corners.
        Column(Modifier.padding(16.dp)) { Text(item.displayName, color = AppColors.textPrimary, style = AppTypography.headingSmall) }
    }
}
