/*
 * Draws a fully rounded filled button whose container and content colours both come from the
 * caller's ButtonColor, with a height floor fixed at the large size.
 */
package buttons

import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import theme.AppTypography
import theme.ButtonColor
import theme.ButtonSize

/** A screen's second action: a rounded button in [buttonColor]'s colours with one line of text. */
@Composable
fun SecondaryButton(
    modifier: Modifier = Modifier,
    text: String,
    buttonColor: ButtonColor,
    onClick: () -> Unit,
) {
    // No enabled argument is passed, so Material's default of enabled applies and the button can
    // always be clicked.
    Button(
        onClick = onClick,
        modifier = modifier.heightIn(min = ButtonSize.LARGE.minHeight),
        shape = RoundedCornerShape(100),
        colors = ButtonDefaults.buttonColors(containerColor = buttonColor.container, contentColor = buttonColor.content),
    ) {
        // maxLines 1 keeps long labels on a single line.
        Text(text = text, style = AppTypography.button, maxLines = 1)
    }
}
