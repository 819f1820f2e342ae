/*
 * Builds a pill-shaped Material button whose size, padding, colours and border come from a
 * ButtonStyle, with its content drawn by ButtonLabel. Two flags act separately: enabled picks the
 * minimum width, border and colours, while isClickable is what the Material Button receives as
 * enabled. Loading keeps the button clickable but swaps onClick for a no-op.
 */
package app.ui.buttons

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import components.stateButtonColors
import style.ButtonStyle
import theme.ButtonDimensions
import theme.ButtonStateColors
import theme.StateColors

@Composable
fun PrimaryButton(
    theme: ButtonStyle,
    enabled: Boolean,
    modifier: Modifier,
    icon: Int?,
    trailingIcon: Int?,
    isLoading: Boolean,
    isClickable: Boolean,
    onClick: () -> Unit,
    interactionSource: MutableInteractionSource,
    isHovered: State<Boolean>,
    accessibilityText: String?,
    text: String,
) {
    val buttonSize = theme.dimensions as ButtonDimensions
    val buttonColors = theme.colors as ButtonStateColors
    // A button that is not enabled drops its minimum width to 0 dp, so it shrinks to its content;
    // the minimum height stays.
    val sizeModifier = modifier.defaultMinSize(
        minWidth = if (enabled) buttonSize.minWidth else 0.dp,
        minHeight = buttonSize.minHeight,
    )
    // The side next to an icon gets its own padding.
    val contentPadding = PaddingValues(
        start = if (icon == null) buttonSize.horizontalPadding else buttonSize.iconSidePadding,
        end = if (trailingIcon == null) buttonSize.horizontalPadding else buttonSize.iconSidePadding,
    )
    val hoveredState = isHovered.value
    val buttonStates = stateButtonColors(buttonColors, hoveredState, enabled, isLoading)
    // A button that is not enabled gets no border. When idle (not hovered and not loading), the
    // border comes from the disabled or normal colours depending on isClickable. When hovered or
    // loading, it uses the active border. Example: enabled, not hovered and loading gives the
    // active border.
    val borderColor: Color? = if (!enabled) {
        null
    } else if (!isHovered.value && !isLoading) {
        if (!isClickable) {
            (buttonColors.disabled as StateColors).borderColor as Color?
        } else {
            (buttonColors.normal as StateColors).borderColor as Color?
        }
    } else {
        (buttonColors.active as StateColors).borderColor as Color?
    }
    // A style with no border colour for the chosen state yields no border at all.
    val border: BorderStroke? = if (borderColor == null) null else BorderStroke(2.dp, borderColor)
    // While loading, clicks are ignored.
    val onClickAction: () -> Unit = if (!isLoading) {
        onClick
    } else {
        // remember keeps one no-op lambda across recompositions instead of creating a new one each
        // time.
        remember { {} }
    }
    Button(
        onClick = onClickAction,
        modifier = sizeModifier,
        enabled = isClickable,
        shape = RoundedCornerShape(100),
        colors = buttonStates,
        border = border,
        contentPadding = contentPadding,
        interactionSource = interactionSource,
    ) {
        ButtonLabel(
            theme = theme,
            isLoading = isLoading,
            isEnabled = enabled,
            icon = icon,
            accessibilityText = accessibilityText,
            text = text,
            trailingIcon = trailingIcon,
            buttonState = isHovered,
        )
    }
}
