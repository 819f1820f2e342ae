package app.ui.buttons

import androidx.compose.foundation.layout.defaultMinSize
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

/** The app's filled button: its text on the brand colour, at least as tall as its size. */
@Composable
fun AppButton(
    modifier: Modifier = Modifier,
    text: String,
    type: ButtonType = ButtonType.REGULAR,
    size: ButtonSize = ButtonSize.REGULAR,
    onClick: () -> Unit,
) {
    Button(
        onClick = onClick,
        modifier = modifier.defaultMinSize(minHeight = size.minHeight),
        shape = RoundedCornerShape(percent = 50),
        colors = ButtonDefaults.buttonColors(containerColor = AppColors.primary, contentColor = AppColors.onPrimary),
    ) {
        Text(text = text, style = AppTypography.button)
    }
}
