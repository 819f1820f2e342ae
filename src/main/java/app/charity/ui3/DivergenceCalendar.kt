/*
 * Builds the divergence days editor's list and its announcements. DivergenceCalendarContent keeps
 * the dates the user picks in selectedDatesForConversion. The Collect and No collection buttons
 * hand those dates to applyDateSelection, record them in lastAppliedDivergenceMode and then clear
 * the pick. Save passes savedDivergenceDays on to onSave. Row labels read initialDivergenceDays,
 * and DivergenceSnackbarHost shows the SnackbarHostState that showDivergenceSnackbar writes to.
 */
package app.charity.ui3

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ListItem
import androidx.compose.material3.ListItemDefaults
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import buttons.AppTextButton
import buttons.PrimaryButton
import com.app.tgtg.R
import com.app.tgtg.model.remote.user.response.charity.LocalDivergenceDay
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import theme.AppColors
import theme.Dimens

// The divergence days editor's parts that DivergenceDaysEditor (DivergenceDaysKt.kt) calls.

/** The editor's snackbar, which says what the last change of days did. */
@Composable
fun DivergenceSnackbarHost(
    accessibilityAnnouncer: SnackbarHostState,
    rateLimitJob: Ref.ObjectRef<Job?>,
    initialDivergenceDays: MutableState<Set<LocalDivergenceDay>>,
    savedDivergenceDays: MutableState<Set<LocalDivergenceDay>>,
) = SnackbarHost(accessibilityAnnouncer)

/** Announces that [dates] were set to collecting (or to no collection). */
suspend fun showDivergenceSnackbar(dates: List<LocalDate>, isDeleteAction: Boolean, context: Context, accessibilityAnnouncer: SnackbarHostState) {
    // dates.size fills the chosen string's format argument, so the message counts the dates
    // affected.
    accessibilityAnnouncer.showSnackbar(context.getString(
        if (isDeleteAction) R.string.charity_days_set_collecting else R.string.charity_days_set_off, dates.size))
}

/**
 * The editor's days ([daysOfWeek]), each with what the charity does on it: days picked one by one are set to
 * collecting or to no collection together (applyDateSelection), and Save hands the days changed to [onSave].
 */
@Composable
fun DivergenceCalendarContent(
    daysOfWeek: List<LocalDate>,
    innerPadding: PaddingValues,
    initialDivergenceDays: MutableState<Set<LocalDivergenceDay>>,
    isDeleteMode: MutableState<Boolean>,
    verticalPadding: State<Dp>,
    selectedDatesForConversion: MutableState<List<LocalDate>>,
    horizontalPadding: State<Dp>,
    accessibilityAnnouncer: SnackbarHostState,
    rateLimitJob: Ref.ObjectRef<Job?>,
    coroutineScope: CoroutineScope,
    savedDivergenceDays: MutableState<Set<LocalDivergenceDay>>,
    context: Context,
    lastAppliedDivergenceMode: MutableState<Set<LocalDate>>,
    onConvert: ((List<LocalDate>) -> Unit)?,
    onSave: (Set<LocalDivergenceDay>, Int) -> Unit,
) {
    // Remembered so the formatter is built once per entry into the composition, not on every
    // recomposition.
    val format = remember { DateTimeFormatter.ofPattern("EEEE d MMMM", Locale.getDefault()) }
    // Handed to applyDateSelection on every apply; nothing else in this function reads it.
    val converted = remember { mutableStateOf(setOf<LocalDivergenceDay>()) }
    // The dates are read before the selection is cleared, so applyDateSelection,
    // lastAppliedDivergenceMode and onConvert all see the same list. Clearing comes last and also
    // hides the button row.
    val apply = { isAvailable: Boolean ->
        val dates = selectedDatesForConversion.value
        applyDateSelection(rateLimitJob, accessibilityAnnouncer, coroutineScope, converted, initialDivergenceDays,
            savedDivergenceDays, context, dates, isAvailable)
        lastAppliedDivergenceMode.value = dates.toSet()
        onConvert?.invoke(dates)
        selectedDatesForConversion.value = emptyList()
    }
    Column(Modifier.padding(innerPadding)) {
        // weight(1f) lets the list take the space left over, which keeps the Save button below it
        // on screen.
        LazyColumn(Modifier.weight(1f)) {
            items(daysOfWeek) { date ->
                val picked = date in selectedDatesForConversion.value
                // No entry for the date means the usual weekly schedule applies, and the row shows
                // the usual label.
                val state = initialDivergenceDays.value.firstOrNull { it.date == date }
                ListItem(
                    headlineContent = { Text(date.format(format)) },
                    supportingContent = {
                        Text(stringResource(when (state?.isAvailable) {
                            true -> R.string.charity_plan_collecting
                            false -> R.string.charity_plan_not_collecting
                            null -> R.string.charity_days_usual
                        }))
                    },
                    modifier = Modifier.clickable {
                        // A tap toggles the date: it is removed if picked, else appended. The list
                        // therefore keeps pick order and gains no duplicates.
                        selectedDatesForConversion.value = if (picked) selectedDatesForConversion.value - date else selectedDatesForConversion.value + date
                    },
                    colors = ListItemDefaults.colors(containerColor = if (picked) AppColors.chipBackground else AppColors.screenBackground),
                )
            }
        }
        // The two choice buttons appear only while at least one date is picked.
        if (selectedDatesForConversion.value.isNotEmpty()) {
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly) {
                // true sets the picked dates to collecting; false sets them to no collection.
                AppTextButton(text = stringResource(R.string.charity_days_collect)) { apply(true) }
                AppTextButton(text = stringResource(R.string.charity_days_no_collection)) { apply(false) }
            }
        }
        PrimaryButton(modifier = Modifier.fillMaxWidth().padding(Dimens.horizontalPadding), text = stringResource(R.string.charity_days_save)) {
            // Save sends savedDivergenceDays and its size. The rows' labels come from
            // initialDivergenceDays instead.
            onSave(savedDivergenceDays.value, savedDivergenceDays.value.size)
        }
    }
}
