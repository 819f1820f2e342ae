/*
 * Draws the app's standard filled button, with its colours taken from type and its minimum height
 * taken from size; a fully rounded shape and a one-line label are fixed.
 */
package buttons

import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import theme.AppColors
import theme.AppTypography
import theme.ButtonSize
import theme.ButtonType

/** The screens' main action: a rounded button in the brand colour with one line of text. */
@Composable
fun PrimaryButton(
    modifier: Modifier = Modifier,
    text: String,
    type: ButtonType = ButtonType.REGULAR,
    size: ButtonSize = ButtonSize.LARGE,
    enabled: Boolean = true,
    onClick: () -> Unit,
) {
    // heightIn sets a floor of size.minHeight but lets taller content grow the button; it is added
    // after whatever the caller's modifier already holds.
    Button(
        onClick = onClick,
        modifier = modifier.heightIn(min = size.minHeight),
        enabled = enabled,
        shape = RoundedCornerShape(100),
        colors = when (type) {
            // REGULAR fills with the primary colour and writes in onPrimary; INVERTED instead
            // fills with onBrand and writes in brand.
            ButtonType.REGULAR -> ButtonDefaults.buttonColors(containerColor = AppColors.primary, contentColor = AppColors.onPrimary)
            ButtonType.INVERTED -> ButtonDefaults.buttonColors(containerColor = AppColors.onBrand, contentColor = AppColors.brand)
        },
    ) {
        // maxLines 1 keeps long labels on a single line.
        Text(text = text, style = AppTypography.button, maxLines = 1)
    }
}
