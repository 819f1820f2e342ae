/*
 * Builds the history screen in Compose. HistoryScreen collects the view model's charities
 * StateFlow and pins the top bar to the list's nested scroll. It passes the data, the activity and
 * the scaffold padding on to HistoryContent. It also collects the view model's events while it
 * stays composed and starts each Intent from the activity. addListSeparator and monthHeader are
 * row helpers: one draws a divider between entries, and the other turns a period key into a month
 * title.
 */
package app.history

import android.app.Activity
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.unit.dp
import theme.AppColors
import theme.AppTypography
import androidx.activity.compose.LocalActivity
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * The activity default needs a hosting Activity; if LocalActivity has none, the !! throws during
 * composition.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HistoryScreen(
    modifier: Modifier = Modifier,
    activity: Activity = LocalActivity.current!!,
    viewModel: HistoryListViewModel,
    onBackPressed: () -> Unit
) {
    val charities = viewModel.charities.collectAsState()
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior()

    // A constant key launches this collector once and keeps it until the screen leaves
    // composition, rather than restarting it on each recomposition.
    LaunchedEffect(true) {
        viewModel.events.collect { intent -> activity.startActivity(intent) }
    }

    Scaffold(
        modifier = modifier.fillMaxSize().nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = { HistoryTopBar(onBackPressed, scrollBehavior) },
        containerColor = AppColors.screenBackground
    ) { padding ->
        HistoryContent(viewModel, charities, activity, padding)
    }
}

// Divider below every entry except the last one
@Composable
fun addListSeparator(
    index: Int,
    list: List<*>
) {
    // Example: with 3 entries, indexes 0 and 1 get a divider and index 2 does not.
    if (index != list.size - 1) {
        HorizontalDivider(
            modifier = Modifier.padding(horizontal = 16.dp),
            thickness = 1.dp,
            color = AppColors.divider
        )
    }
}

// Header with the month of a "yyyy-MM" period, e.g. "Mar 2024"
@Composable
fun monthHeader(
    pair: Pair<String, *>
) {
    val period = pair.first
    // YearMonth.parse throws if the key is not in yyyy-MM form, and the month abbreviation follows
    // the device's default locale.
    val monthText: String? = YearMonth.parse(period)
        .format(DateTimeFormatter.ofPattern("MMM yyyy", Locale.getDefault()))

    if (monthText != null) {
        Column {
            Text(
                text = monthText,
                modifier = Modifier.padding(start = 16.dp, top = 16.dp, bottom = 8.dp),
                color = AppColors.monthHeaderText,
                style = AppTypography.monthHeader
            )
        }
    }
}
