package app.favorites.ui2

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.experiment.PageExperiment
import app.experiment.ExperimentKey as TrackingEvent
import app.favorites.ui.FavoritesActionCoroutine
import app.favorites.ui.FavoritesViewModel
import app.ui.content2.RewardComposable
import com.app.tgtg.R
import app.util.DimensionUtils
import kotlinx.coroutines.runBlocking

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FavoritesScreen(
    viewModel: FavoritesViewModel = hiltViewModel(),
    onCardClick: (Any) -> Unit,
    onFavoriteClick: (Any) -> Unit,
    onEmptyStateClick: () -> Unit,
) {
    val context = LocalContext.current
    val selectedItemId by viewModel.selectedItemId.collectAsState()

    val items by viewModel.items.collectAsState()
    val isLoading by viewModel.isLoading.collectAsState()
    val insets by viewModel.insets.collectAsState()
    val isSaving by viewModel.isSaving.collectAsState()
    val isScheduled by viewModel.isScheduled.collectAsState()
    // Read as a plain value, not a delegate. It reflects the error at the time of this
    // composition.
    var error = viewModel.error.collectAsState().value

    val showMigrationLoginDialog = remember { mutableStateOf(false) }
    val showSigningInDialog = remember { mutableStateOf(false) }
    val pullToRefreshState = rememberPullToRefreshState()
    val snackBarType = viewModel.snackBarType.collectAsState()
    // The sheet is only ever fully expanded or hidden.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // Passed on as a Boolean, so a change recomposes this screen and not only the content.
    var showMigrationFailedDialog by remember { mutableStateOf(false) }
    val snackbarHostState = remember { SnackbarHostState() }

    // A new snackBarType cancels the running effect and starts another. The same value arriving
    // again does not re-run it.
    LaunchedEffect(snackBarType.value) {
        showFavoritesSnackBar(snackBarType.value, snackbarHostState, viewModel)
    }

    Scaffold(
        modifier = Modifier.fillMaxSize().padding(
            start = 0.dp,
            top = insets?.top?.let { DimensionUtils.fromInt(it) }
                ?: DimensionUtils.pxToDp(context.resources.getDimension(R.dimen.favoriteticket_element_initial_padding)),
            end = 0.dp,
            bottom = insets?.bottom?.let { DimensionUtils.fromInt(it) }
                ?: DimensionUtils.pxToDp(context.resources.getDimension(R.dimen.appbar)),
        ),
        topBar = { FavoritesTopBar() },
        snackbarHost = { SnackbarHost(hostState = snackbarHostState) },
    ) { contentPadding ->
        FeedbackScreenContent(
            contentPadding = contentPadding,
            viewModel = viewModel,
            context = context,
            pullToRefreshState = pullToRefreshState,
            sheetState = sheetState,
            error = error,
            isScheduled = isScheduled,
            items = items,
            onCardClick = onCardClick,
            onFavoriteClick = onFavoriteClick,
            isLoading = isLoading,
            selectedItemId = selectedItemId,
            onEmptyStateClick = onEmptyStateClick,
            showMigrationLoginDialog = showMigrationLoginDialog,
            showMigrationFailedDialog = showMigrationFailedDialog,
            showSigningInDialog = showSigningInDialog,
            isSaving = isSaving,
        )
    }
}

/**
 * Shows the add-to-favorites button when the experiment targets the favorites page and the
 * list is not empty.
 */
@Composable
fun FavoritesAnimatedButton(
    viewModel: FavoritesViewModel,
    favorites: List<Any>,
    onCardClick: (Any) -> Unit,
    onFavoriteClick: (Any) -> Unit,
    isImportingFavorite: Boolean,
) {
    val experiment = viewModel.experimentManager.getExperiment(TrackingEvent.APPTRK_CE_ADD_TO_FAVORITES_BUTTON)
    // The experiment value is compared with the favorites page id ignoring case. A null value or
    // an empty list renders nothing.
    if (experiment != null &&
        experiment.equals(PageExperiment.FAVORITES_PAGE.id, ignoreCase = true) &&
        !favorites.isEmpty()
    ) {
        // Computed once while this stays in composition. runBlocking holds the composing thread
        // until the coroutine returns.
        val hideAfterCkClick = remember {
            mutableStateOf(runBlocking(block = FavoritesActionCoroutine(viewModel, null, 0)))
        }
        // RewardComposable gets this same state object, so writing true there hides the button
        // with the combined fade, shrink and slide exit.
        AnimatedVisibility(
            visible = hideAfterCkClick.value.not(),
            exit = fadeOut() + shrinkVertically() + slideOutVertically(),
        ) {
            RewardComposable(
                kitItems = favorites,
                onCardClick = onCardClick,
                trailingItem = onFavoriteClick,
                viewModel = viewModel,
                isImportingFavorite = isImportingFavorite,
                hideAfterClick = hideAfterCkClick,
            )
        }
    }
}
