package buttons

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import theme.ButtonSize
import theme.ButtonType

/** A screen's main action, as [PrimaryButton]. */
@Composable
fun ActionButton(modifier: Modifier, text: String, size: ButtonSize, enabled: Boolean, onClick: () -> Unit) =
    PrimaryButton(modifier = modifier, text = text, size = size, enabled = enabled, onClick = onClick)

/** A card's action in the given look ([buttonStyle]), as [PrimaryButton]. */
@Composable
fun ActionButton(modifier: Modifier, text: String, buttonStyle: ButtonType, buttonSize: ButtonSize, onClick: () -> Unit) =
    PrimaryButton(modifier = modifier, text = text, type = buttonStyle, size = buttonSize, onClick = onClick)
