/*
 * Holds the state of a screen for marking calendar dates as divergence days, plus helpers that
 * change that state. DivergenceDaysEditor remembers each piece of state once and hands the same
 * MutableState objects to both the snackbar host and the calendar content, so a change made in one
 * shows up in the other. applyDateSelection writes a batch of dates with one flag into the working
 * sets, then replaces any pending snackbar job with a new one. groupConsecutiveDates splits dates
 * into runs of consecutive days.
 */
package app.charity.ui3

import android.content.Context
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import theme.AppColors
import theme.Dimens
import com.app.tgtg.model.remote.user.response.charity.LocalDivergenceDay
import java.time.LocalDate
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@Composable
fun DivergenceDaysEditor(
    daysOfWeek: List<LocalDate>,
    divergenceDays: Set<LocalDivergenceDay>,
    onConvert: ((List<LocalDate>) -> Unit)?,
    onSave: (Set<LocalDivergenceDay>, Int) -> Unit
) {
    val context = LocalContext.current
    val isDeleteMode = remember { mutableStateOf(false) }
    val accessibilityAnnouncer = remember { SnackbarHostState() }
    val coroutineScope = rememberCoroutineScope()
    // The working set copies the divergenceDays argument only on first composition; remember has
    // no key, so later changes to the argument are not picked up.
    val initialDivergenceDays = remember { mutableStateOf(divergenceDays) }
    val savedDivergenceDays = remember { mutableStateOf(setOf<LocalDivergenceDay>()) }
    val selectedDatesForConversion = remember { mutableStateOf(listOf<LocalDate>()) }
    // Horizontal padding animates down from 190 dp to the compact size once any date is picked for
    // conversion, and animates back when the selection empties.
    val horizontalPadding = animateDpAsState(
        targetValue = if (selectedDatesForConversion.value.isNotEmpty()) Dimens.compact else 190.dp,
        label = ""
    )
    val verticalPadding = animateDpAsState(
        targetValue = if (isDeleteMode.value) Dimens.compact else 120.dp,
        label = ""
    )
    // This is a plain holder, not Compose state, so swapping the job does not trigger
    // recomposition; it keeps the latest snackbar job so the next action can cancel it.
    val rateLimitJob = remember { Ref.ObjectRef<Job?>() }
    val lastAppliedDivergenceMode = remember { mutableStateOf(setOf<LocalDate>()) }

    Scaffold(
        snackbarHost = {
            DivergenceSnackbarHost(
                accessibilityAnnouncer = accessibilityAnnouncer,
                rateLimitJob = rateLimitJob,
                initialDivergenceDays = initialDivergenceDays,
                savedDivergenceDays = savedDivergenceDays
            )
        },
        containerColor = AppColors.screenBackground,
        contentWindowInsets = WindowInsets(0.dp)
    ) { innerPadding ->
        DivergenceCalendarContent(
            daysOfWeek = daysOfWeek,
            innerPadding = innerPadding,
            initialDivergenceDays = initialDivergenceDays,
            isDeleteMode = isDeleteMode,
            verticalPadding = verticalPadding,
            selectedDatesForConversion = selectedDatesForConversion,
            horizontalPadding = horizontalPadding,
            accessibilityAnnouncer = accessibilityAnnouncer,
            rateLimitJob = rateLimitJob,
            coroutineScope = coroutineScope,
            savedDivergenceDays = savedDivergenceDays,
            context = context,
            lastAppliedDivergenceMode = lastAppliedDivergenceMode,
            onConvert = onConvert,
            onSave = onSave
        )
    }
}

fun applyDateSelection(
    rateLimitJob: Ref.ObjectRef<Job?>,
    accessibilityAnnouncer: SnackbarHostState,
    coroutineScope: CoroutineScope,
    selectedDatesForConversion: MutableState<Set<LocalDivergenceDay>>,
    initialDivergenceDays: MutableState<Set<LocalDivergenceDay>>,
    savedDivergenceDays: MutableState<Set<LocalDivergenceDay>>,
    context: Context,
    dates: List<LocalDate>,
    isDeleteAction: Boolean
) {
    selectedDatesForConversion.value = emptySet()
    // Each date ends with exactly one entry in the working set, carrying isDeleteAction as its
    // flag, whether or not the date was already present.
    dates.forEach { chosenDate ->
        val existingDays = initialDivergenceDays.value.firstOrNull { d: LocalDivergenceDay -> d.date == chosenDate }
        if (existingDays != null) {
            // An entry for this date already exists, so it is replaced by the new state
            initialDivergenceDays.value = initialDivergenceDays.value - initialDivergenceDays.value.firstOrNull { d: LocalDivergenceDay -> d.date == chosenDate }!!
            initialDivergenceDays.value = initialDivergenceDays.value + LocalDivergenceDay(chosenDate, isDeleteAction)
            selectedDatesForConversion.value = selectedDatesForConversion.value - initialDivergenceDays.value.firstOrNull { d: LocalDivergenceDay -> d.date == chosenDate }!!
            selectedDatesForConversion.value = selectedDatesForConversion.value + LocalDivergenceDay(chosenDate, isDeleteAction)
        } else {
            initialDivergenceDays.value = initialDivergenceDays.value + LocalDivergenceDay(chosenDate, isDeleteAction)
            selectedDatesForConversion.value = selectedDatesForConversion.value + LocalDivergenceDay(chosenDate, isDeleteAction)
        }
        // This function only adds to savedDivergenceDays and never removes from it.
        savedDivergenceDays.value = savedDivergenceDays.value + LocalDivergenceDay(chosenDate, isDeleteAction)
    }
    // Cancelling the old job and dismissing the visible snackbar before launching keeps a single
    // message on screen; without this step, quick repeated actions would stack up messages waiting
    // to show.
    rateLimitJob.element?.cancel()
    accessibilityAnnouncer.currentSnackbarData?.dismiss()
    rateLimitJob.element = coroutineScope.launch {
        showDivergenceSnackbar(dates, isDeleteAction, context, accessibilityAnnouncer)
    }
}

/**
 * Sorts the dates and walks them once, closing a group whenever a date is not the day after the
 * group's last date. For days 5, 1, 2 and 3 of one month, the sorted list 1, 2, 3, 5 gives groups
 * [1, 2, 3] and [5]. A repeated date starts a new group, so 1, 1, 2 gives [1] and [1, 2]. plusDays
 * carries across month and year ends.
 */
fun List<LocalDate>.groupConsecutiveDates(): List<List<LocalDate>> {
    if (isEmpty()) return emptyList()
    val sortedDates = sorted()
    val groups = mutableListOf<List<LocalDate>>()
    var currentGroup = mutableListOf<LocalDate>()

    for (i in sortedDates.indices) {
        when {
            currentGroup.isEmpty() -> currentGroup.add(sortedDates[i])
            currentGroup.last().plusDays(1L) == sortedDates[i] -> currentGroup.add(sortedDates[i])
            else -> {
                groups.add(currentGroup)
                currentGroup = mutableListOf(sortedDates[i])
            }
        }
    }

    if (currentGroup.isNotEmpty()) {
        groups.add(currentGroup)
    }

    return groups
}
