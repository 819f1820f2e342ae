/*
 * Lays out a basic item's name, its formatted price and an optional description as a padded column
 * of texts.
 */
package details

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.experiment.formatPrice
import com.app.tgtg.model.remote.item.response.BasicItem
import theme.AppTypography
import theme.Dimens

/** The item's name, its price and its description, under the page's header. */
@Composable
fun ItemDetails(modifier: Modifier?, item: BasicItem) {
    // A null modifier falls back to the bare Modifier, so the content padding is applied in every
    // case.
    Column((modifier ?: Modifier).padding(Dimens.contentPadding)) {
        // The information's name is shown first; displayName is used only when that name is null.
        Text(item.information.name ?: item.displayName, style = AppTypography.Title)
        Text(formatPrice(item.information.itemPrice), style = AppTypography.Title)
        // When there is no description, the column ends with the price.
        item.information.description?.let { Text(it, style = AppTypography.body) }
    }
}
