package app.ui4

import android.widget.Toast
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewModelScope
import app.badges.ui.BadgeCtaBottomSheet
import app.badges.ui.BadgeInfoDialog
import app.badges.ui.BadgesGrid
import app.badges.ui.BadgesTopBar
import badgemodel.BadgeCtaHolder
import badgemodel.PageLoader as BadgesData
import badges.BadgesViewModel
import com.app.tgtg.model.remote.ItemId
import com.app.tgtg.model.remote.badge.BadgeCTADestination
import compose.callComposable
import kotlinx.coroutines.launch

/**
 * The badges overview (NavScreenContent kind 3) in compiled form: [BadgesScreen] in the caller's composition. A
 * badge's action reaches [onCta] as the BadgeCTADestination that its name gives (what BadgesNavigationHandler takes).
 */
fun UiHelpers.Companion.BadgeDetailsScreen(
    viewModel: BadgesViewModel,
    details: BadgesData,
    onBack: () -> Unit,
    onCta: (Any?) -> Unit,
    composer: Composer,
    changed: Int,
) = callComposable(composer) { BadgesScreen(viewModel, details, onBack) { onCta(BadgeCTADestination.valueOf(it)) } }

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BadgesScreen(
    viewModel: BadgesViewModel,
    badgesData: BadgesData,
    onBackPressed: () -> Unit,
    onCTAClicked: (String) -> Unit
) {
    // -1 is the selection before any id is read from saved state.
    val selectedBadgeId = remember { mutableIntStateOf(-1) }
    val isInfoVisible = remember { mutableStateOf(false) }
    val isSheetVisible = remember { mutableStateOf(false) }
    val isLoading = viewModel.loading.collectAsState()
    val showError = viewModel.error.collectAsState()
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior()

    Scaffold(
        modifier = Modifier.fillMaxSize().nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = { AppBarContent(onBackPressed, viewModel, isInfoVisible) },
        content = { padding ->
            BadgesContent(
                viewModel,
                badgesData,
                selectedBadgeId,
                isSheetVisible,
                onCTAClicked,
                isInfoVisible,
                padding
            )
        }
    )

    if (isLoading.value) {
        CircularProgressIndicator()
    }

    if (showError.value) {
        val context = LocalContext.current
        Toast.makeText(context, 2132018220, Toast.LENGTH_LONG).show()
    }

    val badgeIdString = viewModel.savedStateHandle.get<String>("BADGE_ID")
    if (badgeIdString != null) {
        // The saved-state id is the selection once, when the screen opens (a badge tapped later
        // stays selected); an id that is not a number selects nothing, as a tapped one.
        LaunchedEffect(badgeIdString) { badgeIdString.toIntOrNull()?.let { selectedBadgeId.intValue = it } }
    }
}

/** The badges' top bar; its info button opens the dialog on what badges are. */
@Composable
fun AppBarContent(onBackPressed: () -> Unit, viewModel: BadgesViewModel, isInfoVisible: MutableState<Boolean>) {
    BadgesTopBar(onBackPressed) { isInfoVisible.value = true }
    if (isInfoVisible.value) {
        BadgeInfoDialog(
            earnedDate = viewModel.formatBadgeDate(LocalContext.current),
            termsUrl = viewModel.userRepository.getAppSettings().termsUrl.orEmpty(),
            onDismiss = { isInfoVisible.value = false }
        )
    }
}

/**
 * The badges' grid; a badge tapped becomes the selection, and its sheet shows it with its details
 * (BadgesViewModel.detailsState) and their action, which [onCTAClicked] gets by its destination's name.
 */
@Composable
fun BadgesContent(
    viewModel: BadgesViewModel,
    badgesData: BadgesData,
    selectedBadgeId: MutableIntState,
    isSheetVisible: MutableState<Boolean>,
    onCTAClicked: (String) -> Unit,
    isInfoVisible: MutableState<Boolean>,
    padding: PaddingValues
) {
    BadgesGrid(
        modifier = Modifier.padding(padding),
        data = badgesData,
        viewModel = viewModel,
        onBadgeClick = { badge ->
            badge.id.toIntOrNull()?.let { selectedBadgeId.intValue = it }
            isSheetVisible.value = true
        },
        onEmptyStateCardClick = { onCTAClicked(BadgeCTADestination.DISCOVER.name) }
    )
    val selected = badgesData.badges.firstOrNull { it.id == selectedBadgeId.intValue.toString() }
    if (isSheetVisible.value && !isInfoVisible.value && selected != null) {
        // The selection's details, with its action, once they have come; until then the badge alone.
        val details = viewModel.detailsState.collectAsState().value
        BadgeCtaBottomSheet(
            data = details?.takeIf { it.badge.id == selected.id } ?: BadgeCtaHolder(selected, null),
            onDismiss = { isSheetVisible.value = false },
            onCTAClicked = { holder ->
                isSheetVisible.value = false
                holder.cta?.badgeButton?.let { onCTAClicked(it.destination) }
            },
            onFavoriteClicked = { itemId ->
                viewModel.viewModelScope.launch { viewModel.itemRepository.setFavorite(ItemId(itemId), true, null) }
            },
            onDisplayed = {}
        )
    }
}
