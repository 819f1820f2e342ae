package app.charity.ui3

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.coroutines.DayToggleAction
import buttons.PrimaryButton
import com.app.tgtg.R
import com.app.tgtg.model.remote.user.response.charity.LocalDivergenceDay
import java.time.DayOfWeek
import java.time.LocalDate
import theme.Dimens
import topbar.AppTopBar

/**
 * The charity's collection days (the main graph's SettingsRoute), over the schedule view model: the usual weekdays
 * (weekdaySelectionItem, each chip turned on or off through DayToggleAction), the extra collection days and the days
 * off, each run of days with its delete (CollectionDaysContent), and the editor of single days
 * (DivergenceDaysEditor) over the next four weeks. Every change is sent to the backend at once (deleteDays).
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun CollectionDaysScreen(viewModel: CharityViewModel, onBack: () -> Unit) {
    val usualDays = viewModel.mutableDays.collectAsState() as State<List<DayOfWeek>>
    val days by viewModel.selectedDays.collectAsState()
    val snackbar = remember { SnackbarHostState() }
    val scope = rememberCoroutineScope()
    var editing by remember { mutableStateOf(false) }
    val deleted = stringResource(R.string.charity_days_deleted)
    Scaffold(
        topBar = { AppTopBar(stringResource(R.string.charity_days_title)) { if (editing) editing = false else onBack() } },
        snackbarHost = { SnackbarHost(snackbar) },
    ) { padding ->
        if (editing) {
            val today = LocalDate.now()
            DivergenceDaysEditor((0L until 28L).map { today.plusDays(it) }, days.toSet(), null) { changed, _ ->
                // Each day changed replaces the day of its date that the schedule held.
                viewModel._selectedDays.value = days.filter { kept -> changed.none { it.date == kept.date } } + changed
                viewModel.deleteDays { editing = false }
            }
        } else {
            val extra = ArrayList(days.filter { it.isAvailable })
            val off = ArrayList(days.filter { !it.isAvailable })
            LazyColumn(Modifier.padding(padding)) {
                weekdaySelectionItem({ DayToggleAction(viewModel, it, 2)() }, usualDays)
                listOf(extra, off).forEachIndexed { variant, section ->
                    val groups: List<List<LocalDivergenceDay>> = ContentBinding.groupItems(section)
                    val content = CollectionDaysContent(groups, viewModel, scope, deleted, section, snackbar, variant)
                    items(groups.size) { index -> content(this, index, currentComposer, 0) }
                }
                item {
                    PrimaryButton(Modifier.fillMaxWidth().padding(Dimens.horizontalPadding), stringResource(R.string.charity_days_add)) { editing = true }
                }
            }
        }
    }
}
