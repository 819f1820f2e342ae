/*
 * Lays out a store's name and, when one is given, its street address as text buttons stacked in a
 * column with 16 dp of side padding. The name calls onStoreClick and the address calls
 * onAddressClick.
 */
package store

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import theme.AppColors
import theme.AppTypography

/** The store of the order: its name and street address; tapping it opens the store. */
@Composable
fun StoreInfoRow(
    storeName: String?,
    streetAddress: String?,
    logoUrl: String?,
    onStoreClick: () -> Unit,
    onAddressClick: () -> Unit,
    isSeltaRia: Boolean,
) {
    Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
        // A null storeName still shows a tappable button, with empty text from orEmpty.
        TextButton(onClick = onStoreClick) { Text(storeName.orEmpty(), style = AppTypography.Subtitle, color = AppColors.primaryText) }
        // The address is left out when isSeltaRia is true, even if a street address is given.
        if (streetAddress != null && !isSeltaRia) {
            TextButton(onClick = onAddressClick) { Text(streetAddress, style = AppTypography.body, color = AppColors.secondaryText) }
        }
    }
}
