/*
 * Draws a button's inner content from its style. While loading it shows only a progress spinner.
 * Otherwise it shows an optional leading icon, single-line centred text and an optional trailing
 * icon, spaced by the style's icon spacing. The style's dimensions and colours are cast to
 * ButtonDimensions and ButtonStateColors, so a style holding other types fails with a
 * ClassCastException.
 */
package app.ui.buttons

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import components.ButtonIcon
import components.stateButtonColors
import style.ButtonStyle
import theme.ButtonDimensions
import theme.ButtonStateColors

@Composable
fun ButtonLabel(
    theme: ButtonStyle,
    isLoading: Boolean,
    isEnabled: Boolean,
    icon: Int?,
    accessibilityText: String?,
    text: String,
    trailingIcon: Int?,
    buttonState: State<Boolean>,
) {
    val dimensions = theme.dimensions as ButtonDimensions
    Row(
        horizontalArrangement = Arrangement.spacedBy(dimensions.iconSpacing),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (isLoading) {
            // The spinner colour comes from stateButtonColors with the loading flag forced to true
            // and the hover state taken from buttonState. These are the same arguments
            // PrimaryButton uses for its own colours while loading.
            CircularProgressIndicator(
                modifier = Modifier.size(dimensions.progressIndicatorSize),
                color = stateButtonColors(
                    theme.colors as ButtonStateColors,
                    buttonState.value,
                    isEnabled,
                    true
                ).contentColor,
                strokeWidth = 2.dp,
            )
        } else {
            if (icon != null) {
                ButtonIcon(icon, theme)
            }
            Text(
                text = text,
                modifier = Modifier.semantics {
                    // Screen readers hear accessibilityText when it is given, and the visible text
                    // otherwise.
                    contentDescription = accessibilityText ?: text
                },
                textAlign = TextAlign.Center,
                maxLines = 1,
                style = dimensions.textStyle,
            )
            if (trailingIcon != null) {
                ButtonIcon(trailingIcon, theme)
            }
        }
    }
}
