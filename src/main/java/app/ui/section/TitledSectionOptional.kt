/*
 * Lays out a title and a trailing close icon button in one full-width, vertically centred row; the
 * button only hands its tap to the caller's onClick.
 */
package app.ui.section

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.app.tgtg.R
import theme.AppColors
import theme.AppTypography
import theme.Dimens

/** A sheet's section title, with a button that closes the sheet ([onClick]). */
@Composable
fun TitledSectionOptional(title: String, onClick: () -> Unit) {
    // Only the start is padded; the icon button's own touch area spaces the end.
    Row(Modifier.fillMaxWidth().padding(start = Dimens.spacingMedium), verticalAlignment = Alignment.CenterVertically) {
        // Weight 1 lets the title take all the width left over, keeping the button at the end.
        Text(title, Modifier.weight(1f), color = AppColors.textPrimary, style = AppTypography.titleMedium)
        // The close icon carries a string resource as its description, so screen readers announce
        // it.
        IconButton(onClick) { Icon(Icons.Filled.Close, stringResource(R.string.content_description_close)) }
    }
}
