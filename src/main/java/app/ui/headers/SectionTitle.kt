/*
 * Draws a section heading as small heading text in the primary text colour, inset 24dp at the
 * sides and 8dp above and below.
 */
package app.ui.headers

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import theme.AppColors
import theme.AppTypography

/** A section's title in an order's details. */
@Composable
fun SectionTitle(text: String) {
    Text(text, Modifier.padding(horizontal = 24.dp, vertical = 8.dp), color = AppColors.textPrimary, style = AppTypography.headingSmall)
}
