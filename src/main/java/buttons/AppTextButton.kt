package buttons

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import theme.AppColors
import theme.AppTypography

/** A screen's secondary action: its text alone, in the brand colour. */
@Composable
fun AppTextButton(modifier: Modifier = Modifier, text: String, onClick: () -> Unit) {
    TextButton(onClick = onClick, modifier = modifier) {
        Text(text = text, style = AppTypography.button, color = AppColors.primary)
    }
}
