/*
 * Lays out one InstructionStep as a row: a numbered circle on the left, then a column with the
 * step's text and its optional tappable link.
 */
package app.ui.instructions

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import theme.AppColors
import theme.AppTypography

/** A step's row: its number in a circle, then its text and, when it has one, its link. */
@Composable
fun InstructionStepRow(step: InstructionStep) {
    Row(modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
        // The modifier order matters: size and background set the 24dp circle first, and
        // wrapContentSize then centres the number inside it.
        Text(
            text = step.number,
            modifier = Modifier.size(24.dp).background(AppColors.primary, CircleShape).wrapContentSize(Alignment.Center),
            color = AppColors.onPrimary,
            style = AppTypography.button,
        )
        Column {
            Text(text = step.text, color = AppColors.textPrimary, style = AppTypography.body)
            // A step without linkText shows no link, even if onLinkClick is set. A link whose
            // onLinkClick is null can still be tapped but does nothing.
            if (step.linkText != null) {
                Text(
                    text = step.linkText,
                    modifier = Modifier.clickable { step.onLinkClick?.invoke() },
                    color = AppColors.linkText,
                    style = AppTypography.link,
                )
            }
        }
    }
}
