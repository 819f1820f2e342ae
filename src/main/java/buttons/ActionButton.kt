package buttons

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import theme.ButtonSize

/** A screen's main action, as [PrimaryButton]. */
@Composable
fun ActionButton(modifier: Modifier, text: String, size: ButtonSize, enabled: Boolean, onClick: () -> Unit) =
    PrimaryButton(modifier = modifier, text = text, size = size, enabled = enabled, onClick = onClick)
