/*
 * Draws the charity order history: a top app bar whose back arrow calls the given handler and
 * which follows the scroll behaviour, and a lazy list of months built from the month-to-orders map
 * that the caller passes in. Each month is drawn by an OrdersListLambda row builder. Composing the
 * last month asks the view model for more, so paging moves forward as the user reaches the end of
 * the list.
 */
package app.history

import android.app.Activity
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.charity.home.OrdersListLambda
import com.app.tgtg.R
import theme.AppTypography
import theme.Dimens

// The order history's top bar and list, which HistoryScreen calls.

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HistoryTopBar(onBackPressed: () -> Unit, scrollBehavior: TopAppBarScrollBehavior) = TopAppBar(
    title = { Text(stringResource(R.string.charity_history_title)) },
    navigationIcon = { IconButton(onClick = onBackPressed) { Icon(Icons.AutoMirrored.Filled.ArrowBack, null) } },
    scrollBehavior = scrollBehavior,
)

/** The months of the history, the latest first, each with its orders (OrdersListLambda kind 1); the last one shown asks for the next page. */
@Composable
fun HistoryContent(viewModel: HistoryListViewModel, charities: State<Map<String, List<Any>>>, activity: Activity, padding: PaddingValues) {
    // The months are sorted by key in descending string order; with keys in the yyyy-MM form, that
    // order puts the latest month first.
    val months = charities.value.toList().sortedByDescending { it.first }
    // The row builder is built again only when the sorted months or the activity change, so a
    // recomposition with equal data reuses it.
    val rows = remember(months, activity) { OrdersListLambda(months, activity, 1) }
    LazyColumn(Modifier.padding(padding)) {
        // The empty message waits until loading has finished, so an empty map during the first
        // fetch doesn't show it.
        if (months.isEmpty() && !viewModel.loading.value) item {
            Text(stringResource(R.string.charity_history_empty), Modifier.padding(Dimens.horizontalPadding), style = AppTypography.body)
        }
        items(months.size) { index ->
            rows(this, index, currentComposer, 0)
            // Keyed on months.size, the effect runs again only when a page adds months; a page
            // that adds none leaves the size unchanged, so no further load is asked from here.
            if (index == months.lastIndex) LaunchedEffect(months.size) { viewModel.loadMoreIfNeeded() }
        }
    }
}
