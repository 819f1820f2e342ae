/*
 * Shows a titled block whose body text folds and unfolds on each tap of the title. The open state
 * is kept locally in the composition.
 */
package app.ui.instructions

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import theme.AppColors
import theme.AppTypography

/** A titled section whose text shows while it is expanded; a tap on the title folds or unfolds it. */
@Composable
fun InstructionsSection(modifier: Modifier, title: String, text: String, isExpanded: Boolean) {
    // isExpanded only seeds the state on first composition, because remember has no key. A later
    // change to the argument is ignored.
    var expanded by remember { mutableStateOf(isExpanded) }
    Column(modifier.fillMaxWidth().padding(horizontal = 24.dp, vertical = 8.dp)) {
        Text(title, Modifier.clickable { expanded = !expanded }, color = AppColors.textPrimary, style = AppTypography.headingSmall)
        // When collapsed, the body is not composed at all, so only the title takes space.
        if (expanded) Text(text, color = AppColors.textSecondary, style = AppTypography.body)
    }
}
