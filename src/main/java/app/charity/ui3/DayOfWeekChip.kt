/*
 * Draws one weekday as a pill-shaped label whose fill, border and text colour all switch together
 * with isSelected.
 */
package app.charity.ui3

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import theme.AppColors
import theme.AppTypography
import theme.Dimens

/** A weekday's chip in the usual collection days: filled in the brand's tint while the charity collects on it. */
@Composable
fun DayOfWeekChip(modifier: Modifier, dayName: String, isSelected: Boolean) {
    // The 50 is a percent of the shorter side, so the corners form full half-circles.
    val shape = RoundedCornerShape(50)
    Text(
        text = dayName,
        modifier = modifier.semantics { selected = isSelected }
            .background(if (isSelected) AppColors.chipBackground else AppColors.surface, shape)
            .border(1.dp, if (isSelected) AppColors.primary else AppColors.chipUnselected, shape)
            .padding(horizontal = Dimens.horizontalPadding, vertical = Dimens.verticalPadding),
        color = if (isSelected) AppColors.primary else AppColors.textPrimary,
        style = AppTypography.body,
    )
}
