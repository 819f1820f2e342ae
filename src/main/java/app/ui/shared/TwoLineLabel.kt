/*
 * Draws two strings stacked in a horizontally centred column, both in the primary text colour.
 */
package app.ui.shared

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import theme.AppColors
import theme.AppTypography

/** A label of two short lines, one above the other, centred. */
@Composable
fun TwoLineLabel(modifier: Modifier, first: String, second: String) {
    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        // Only the style differs between the two lines: the first is bold, the second regular.
        Text(text = first, color = AppColors.textPrimary, style = AppTypography.labelBold)
        Text(text = second, color = AppColors.textPrimary, style = AppTypography.label)
    }
}
