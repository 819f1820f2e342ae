/*
 * Adds one lazy-list item that shows a heading and body text, a wrapping row of seven weekday
 * chips, and then a second heading and body text. Each recomposition reads chip selection from the
 * selectedDays state, and taps are reported through onDayClick, so the caller owns and updates the
 * selection.
 */
package app.charity.ui3

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Text
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.capitalize
import theme.AppColors
import theme.AppTypography
import theme.Dimens
import java.time.DayOfWeek
import java.time.format.TextStyle
import java.util.Locale

@OptIn(ExperimentalLayoutApi::class)
fun LazyListScope.weekdaySelectionItem(
    onDayClick: (Int) -> Unit,
    selectedDays: State<List<DayOfWeek>>
) {
    // All four texts and the chip row sit inside a single item, so the list scrolls them as one
    // block.
    item {
        Text(
            text = stringResource(2132017436),
            modifier = Modifier.padding(horizontal = Dimens.screenPadding),
            color = AppColors.textPrimary,
            style = AppTypography.heading
        )
        Text(
            text = stringResource(2132017435),
            modifier = Modifier.padding(horizontal = Dimens.screenPadding, vertical = Dimens.paragraphSpacing),
            color = AppColors.textPrimary,
            style = AppTypography.body
        )
        // FlowRow moves chips onto extra lines when the width runs out, and spacedBy with
        // CenterHorizontally centres each of those lines.
        FlowRow(
            modifier = Modifier.padding(horizontal = Dimens.screenPadding, vertical = Dimens.screenPadding),
            horizontalArrangement = Arrangement.spacedBy(Dimens.chipSpacing, Alignment.CenterHorizontally)
        ) {
            // DayOfWeek.entries runs from MONDAY to SUNDAY, so index is 0 for Monday and 6 for
            // Sunday, and onDayClick receives that zero-based index. Names come from the default
            // locale and are capitalised with Compose's current locale, so a language that writes
            // weekdays in lower case still gets a capital first letter.
            DayOfWeek.entries.toList().forEachIndexed { index, day ->
                val dayName = day.getDisplayName(TextStyle.FULL, Locale.getDefault())
                    .capitalize(androidx.compose.ui.text.intl.Locale.current)
                // Day values start at 1 (Monday), so a day's position plus one is its value
                DayOfWeekChip(
                    Modifier.composed { clickable { onDayClick(index) } },
                    dayName,
                    selectedDays.value.map { it.value }.contains(index + 1)
                )
            }
        }
        // Only this heading gets top spacing, which sets it apart from the chip row above.
        Text(
            text = stringResource(2132017429),
            modifier = Modifier.padding(
                start = Dimens.screenPadding,
                top = Dimens.sectionSpacing,
                end = Dimens.screenPadding
            ),
            color = AppColors.textPrimary,
            style = AppTypography.heading
        )
        Text(
            text = stringResource(2132017428),
            modifier = Modifier.padding(horizontal = Dimens.screenPadding, vertical = Dimens.paragraphSpacing),
            color = AppColors.textPrimary,
            style = AppTypography.body
        )
    }
}
