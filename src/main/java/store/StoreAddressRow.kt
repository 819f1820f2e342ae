/*
 * Shows an address as a full-width row of body text that calls onClick when tapped.
 */
package store

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import theme.AppTypography
import theme.Dimens

/** The store's address; a tap opens the store. */
@Composable
fun StoreAddressRow(address: String, onClick: () -> Unit) {
    // Padding comes after clickable, so the padded margin is part of the tap area too.
    Text(address, Modifier.fillMaxWidth().clickable(onClick = onClick).padding(Dimens.contentPadding), style = AppTypography.body)
}
