/*
 * Renders the favourites screen from the view model's state flows and a few locally remembered
 * dialog flags, and shows a snackbar whenever the view model's snackbar type changes. The
 * Scaffold's padding comes from the view model's insets, with dimension resources as the fallback.
 * Its body goes to FeedbackScreenContent, which receives the collected State holders rather than
 * their values and so reads them itself. FavoritesAnimatedButton shows reward content only for a
 * favourites-page experiment and a non-empty list, with a hide flag first filled by a blocking
 * coroutine call.
 */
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
import androidx.compose.runtime.currentComposer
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
import com.app.tgtg.model.local.GenericErrors
import kotlin.jvm.internal.Ref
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
    // Each collectAsState subscribes for the composition's lifetime and recomposes on every
    // emission; the State objects themselves are passed down.
    val selectedItemId = viewModel.selectedItemId.collectAsState()

    val items = viewModel.items.collectAsState()
    val isLoading = viewModel.isLoading.collectAsState()
    val insets by viewModel.insets.collectAsState()
    val isSaving = viewModel.isSaving.collectAsState()
    val isScheduled = viewModel.isScheduled.collectAsState()
    // Read as a plain value, not a delegate, and handed on in a holder that the content clears
    // once it has shown the error. It reflects the error at the time of this composition.
    val error = Ref.ObjectRef<GenericErrors?>().apply { element = viewModel.error.collectAsState().value }

    // remember keeps these flags across recompositions; they start false and are recreated only
    // when the screen leaves composition.
    val showMigrationLoginDialog = remember { mutableStateOf(false) }
    val showSigningInDialog = remember { mutableStateOf(false) }
    val pullToRefreshState = rememberPullToRefreshState()
    val snackBarType = viewModel.snackBarType.collectAsState()
    // skipPartiallyExpanded makes the sheet open fully or stay hidden, with no half-expanded stop.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val showMigrationFailedDialog = remember { mutableStateOf(false) }
    val snackbarHostState = remember { SnackbarHostState() }

    // Keyed on the snackbar type, so a new type cancels any display still running and starts
    // another, while an unchanged type does not relaunch it.
    LaunchedEffect(snackBarType.value) {
        showFavoritesSnackBar(snackBarType.value, snackbarHostState, viewModel)
    }

    // Horizontal padding is zero; top and bottom use the inset converted by
    // DimensionUtils.fromInt, or, when insets or that side is null, a dimension resource converted
    // from pixels to dp. The click callbacks are cast to take Any?, which erasure lets through
    // unchecked.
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
        // The list's footer (finding favourites) shows once isSaving holds (a page came back empty), the progress
        // indicator while isLoading does.
        FeedbackScreenContent(
            viewModel, context, pullToRefreshState, sheetState, error, isScheduled, items,
            onCardClick as (Any?) -> Unit, onFavoriteClick as (Any?) -> Unit, isSaving, selectedItemId,
            onEmptyStateClick, showMigrationLoginDialog, showMigrationFailedDialog, showSigningInDialog, isLoading,
        )(contentPadding, currentComposer, 0)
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
    // A null experiment, any other page name (compared ignoring case) or an empty list renders
    // nothing.
    val experiment = viewModel.experimentManager.getExperiment(TrackingEvent.APPTRK_CE_ADD_TO_FAVORITES_BUTTON)
    if (experiment != null &&
        experiment.equals(PageExperiment.FAVORITES_PAGE.value, ignoreCase = true) &&
        !favorites.isEmpty()
    ) {
        // Inside remember, the blocking call runs once when this branch first composes and blocks
        // the composing thread until FavoritesActionCoroutine finishes; its result must be a
        // Boolean.
        val hideAfterCkClick = remember {
            mutableStateOf(runBlocking(block = FavoritesActionCoroutine(viewModel, null, 0)) as Boolean)
        }
        // Visible while the flag is false; the exit combines fade, shrink and slide.
        AnimatedVisibility(
            visible = hideAfterCkClick.value.not(),
            exit = fadeOut() + shrinkVertically() + slideOutVertically(),
        ) {
            // RewardComposable receives the same flag holder, so any write to it there drives this
            // visibility and its exit animation.
            RewardComposable(favorites, onCardClick, onFavoriteClick, viewModel, isImportingFavorite, hideAfterCkClick)(this, currentComposer, 0)
        }
    }
}
