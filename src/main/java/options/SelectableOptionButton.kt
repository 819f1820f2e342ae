/*
 * Draws one option of a choice list as an outlined button. Its fill, text colour, border and
 * clickability all follow the option's three-way state.
 */
package options

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import theme.AppColors
import theme.AppTypography

/** One option of a list: a selected option is filled, a disabled one greyed and not clickable. */
@Composable
fun SelectableOptionButton(modifier: Modifier, text: String, state: ItemCardModifierLambda3, onClick: () -> Unit) {
    // A Selected option swaps the colours: it is filled with FocusedBorder and its text takes
    // ScreenBackground, while any other state is the reverse.
    val selected = state == ItemCardModifierLambda3.Selected
    // Disabled turns the click off and switches the border to chipUnselected. Unselected keeps the
    // FocusedBorder border, so only the fill sets it apart from Selected.
    OutlinedButton(
        onClick = onClick,
        modifier = modifier,
        enabled = state != ItemCardModifierLambda3.Disabled,
        shape = RoundedCornerShape(8.dp),
        border = BorderStroke(1.dp, if (state == ItemCardModifierLambda3.Disabled) AppColors.chipUnselected else AppColors.FocusedBorder),
        colors = ButtonDefaults.outlinedButtonColors(
            containerColor = if (selected) AppColors.FocusedBorder else AppColors.ScreenBackground,
            contentColor = if (selected) AppColors.ScreenBackground else AppColors.BodyText,
            disabledContentColor = AppColors.DescriptionText,
        ),
    ) {
        // The text's colour comes from the button's content colour, which is DescriptionText when
        // the option is disabled.
        Text(text = text, style = AppTypography.Body)
    }
}
