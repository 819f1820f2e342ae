/*
 * Draws one weekday as a 36 dp circle whose fill and letter colour follow checked, and reports
 * each tap through onCheckedChange.
 */
package app.daypicker

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import theme.AppColors
import theme.AppTypography

/** One day of the daily reminder's week: a round toggle with the day's letter, filled while the day is chosen. */
@Composable
fun DayToggle(modifier: Modifier?, label: String, enabled: Boolean, checked: Boolean, onCheckedChange: (Boolean) -> Unit) {
    // clip comes before background so the fill is round, and toggleable comes after clip so its
    // ripple stays inside the circle; toggleable passes the opposite of checked, so a tap on a
    // chosen day calls onCheckedChange(false), and when enabled is false taps are ignored.
    Box(
        modifier = (modifier ?: Modifier)
            .size(36.dp)
            .clip(CircleShape)
            .background(if (checked) AppColors.secondary else AppColors.surfaceVariant)
            .toggleable(value = checked, enabled = enabled, role = Role.Checkbox, onValueChange = onCheckedChange),
        contentAlignment = Alignment.Center
    ) {
        // The letter's colour swaps with the fill so it stays readable on either background.
        Text(text = label, color = if (checked) AppColors.surface else AppColors.onSurface, style = AppTypography.bodyMedium)
    }
}
