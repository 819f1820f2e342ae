/*
 * Turns a section's loose days into runs of adjacent dates and draws each run as one row.
 * groupItems indexes the days by date and splits those dates into runs. daysItem shows one run's
 * span with a delete button. CollectionDaysScreen calls groupItems once for the extra days and
 * once for the days off. Each run it returns becomes one list entry.
 */
package app.charity.ui3

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.app.tgtg.R
import com.app.tgtg.model.remote.user.response.charity.LocalDivergenceDay
import compose.callComposable
import java.time.format.DateTimeFormatter
import java.util.Locale
import theme.AppColors
import theme.AppTypography
import theme.Dimens

/** The collection days' list pieces that CollectionDaysContent calls (compiled form, see compose/ComposeBridge.kt). */
object ContentBinding {
    /**
     * Prints the weekday name, the day number and the month name. The locale is read once, when
     * the object is first used, so a later change of locale is not picked up.
     */
    private val dayFormat = DateTimeFormatter.ofPattern("EEEE d MMMM", Locale.getDefault())

    /** A run of consecutive days: its first and last date, and [onDelete] to give the run up. */
    @JvmStatic
    fun daysItem(changed: Int, composer: Composer, days: List<LocalDivergenceDay>, onDelete: () -> Unit) = callComposable(composer) {
        // minOf and maxOf throw on an empty list, so each run needs at least one day. Its dates
        // need not come sorted.
        val first = days.minOf { it.date }
        val last = days.maxOf { it.date }
        Row(Modifier.fillMaxWidth().padding(horizontal = Dimens.horizontalPadding), verticalAlignment = Alignment.CenterVertically) {
            // A one-day run shows a single date. A longer run shows first – last, and the days in
            // between are implied.
            Text(if (first == last) first.format(dayFormat) else first.format(dayFormat) + " – " + last.format(dayFormat),
                Modifier.weight(1f), color = AppColors.textPrimary, style = AppTypography.body)
            IconButton(onClick = onDelete) {
                Icon(Icons.Filled.Delete, stringResource(R.string.charity_days_delete), tint = AppColors.textPrimary)
            }
        }
    }

    /** The days in runs of consecutive dates, the earliest first. */
    @JvmStatic
    fun groupItems(days: ArrayList<*>): List<List<LocalDivergenceDay>> {
        // Entries that are not days are dropped. Two days with the same date collapse into the
        // later one, so each date appears once.
        val byDate = days.filterIsInstance<LocalDivergenceDay>().associateBy { it.date }
        // Each run of dates maps back to its day objects through byDate, so every row keeps its
        // days' availability.
        return byDate.keys.toList().groupConsecutiveDates().map { run -> run.map { byDate.getValue(it) } }
    }
}
