/*
 * Draws one month of MonthlyMoneySaved: a header row with arrows to the months before and after
 * around the centred month name, and the month's saved amount below it through SavedAmountRow. The
 * arrows are disabled, not removed, when hasPrevious or hasNext is false, so the month name keeps
 * its centred place. Which month is shown belongs to the caller, which moves it in onBackClicked
 * and onNextClicked.
 */
package app.savings.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.experiment.formatPrice
import com.app.tgtg.R
import com.app.tgtg.model.remote.user.response.MonthlyMoneySaved
import theme.AppColors
import theme.AppTypography
import theme.Dimens

/** A month's card: the month between the ways to the month before and after (where there is one), over its amount. */
@Composable
fun MonthlySavingsCardContent(
    data: MonthlyMoneySaved,
    hasPrevious: Boolean,
    onBackClicked: () -> Unit,
    hasNext: Boolean,
    onNextClicked: () -> Unit,
) {
    Column(Modifier.fillMaxWidth().padding(vertical = Dimens.paddingSmall)) {
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            // With enabled false the button ignores taps, so onBackClicked never runs on the first
            // month.
            IconButton(onClick = onBackClicked, enabled = hasPrevious) {
                Icon(Icons.AutoMirrored.Filled.KeyboardArrowLeft, stringResource(R.string.money_saved_previous_month))
            }
            // weight(1f) gives the name all width left between the two buttons; a null month shows
            // an empty string.
            Text(data.month.orEmpty(), Modifier.weight(1f), color = AppColors.labelColor, textAlign = TextAlign.Center, style = AppTypography.valueStyle)
            IconButton(onClick = onNextClicked, enabled = hasNext) {
                Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, stringResource(R.string.money_saved_next_month))
            }
        }
        // The amount is formatted by formatPrice from data.value.
        SavedAmountRow(R.drawable.money_saved_icon, R.string.money_saved_month, formatPrice(data.value), true)
    }
}
