/*
 * A full-width text row, styled as a link, that calls onClick when tapped; its label comes from a
 * string resource.
 */
package allergy

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.app.tgtg.R
import theme.AppTypography
import theme.Dimens

/** The item page's row that opens the item's allergen information. */
@Composable
fun AllergyInfoRow(onClick: () -> Unit) {
    // Clickable comes before padding in the chain, so taps on the padded area also count.
    Text(
        stringResource(R.string.fuf_pdp_allergens_button),
        Modifier.fillMaxWidth().clickable(onClick = onClick).padding(Dimens.contentPadding),
        style = AppTypography.bodyLink,
    )
}
