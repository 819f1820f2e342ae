/*
 * Compose content for the badge feature: two bottom-sheet bodies, an info dialog body, the badges
 * grid's cells and small top-bar pieces. None of them keeps state; each draws from its arguments
 * and reports clicks through the callbacks it is handed. Both sheet bodies end with the private
 * BadgeSheetButton. The earned-badge sheet takes its caller's coroutine scope and SheetState so it
 * can hide the sheet itself before running the action. badgeGridContent extends LazyGridScope, so
 * it adds cells to the caller's grid builder rather than drawing a grid of its own.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package app.badges.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.SheetState
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.components.NetworkImage
import badges.BadgesViewModel
import badgemodel.BadgeCtaHolder
import badgemodel.PageLoader
import com.app.tgtg.R
import com.app.tgtg.model.remote.badge.Badge
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import theme.AppColors
import theme.AppTypography

/** A badge's sheet: the badge, the items of its bucket (each can be made a favourite) and its action's button. */
@Composable
fun BadgeCtaSheetContent(data: BadgeCtaHolder, onCTAClicked: (BadgeCtaHolder) -> Unit, onFavoriteClicked: (String) -> Unit) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(dimensionResource(R.dimen.spacing_large)),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Image and name are both optional: a null url or a null name skips that element and
        // leaves no placeholder.
        data.badge.imageUrl?.let { NetworkImage(it, null, Modifier.size(120.dp)) }
        data.badge.name?.let { Text(it, style = AppTypography.title.copy(color = AppColors.primary, textAlign = TextAlign.Center)) }
        // A null anywhere along cta, badgeBucket or items gives no rows; each favourite button
        // passes the item's id value, not the item.
        data.cta?.badgeBucket?.items?.forEach { item ->
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Text(item.displayName, modifier = Modifier.weight(1f), style = AppTypography.body)
                TextButton(onClick = { onFavoriteClicked(item.information.itemId.value) }) {
                    Text(stringResource(R.string.badges_add_favourite))
                }
            }
        }
        // Without a badgeButton the sheet has no action button; the click hands over the whole
        // holder, so the caller can read its cta.
        data.cta?.badgeButton?.let { button ->
            BadgeSheetButton(button.title) { onCTAClicked(data) }
        }
    }
}

/** The sheet of a badge just earned: its date, and a button that closes the sheet and then runs [onCTAClicked]. */
@Composable
fun EarnedBadgeSheetContent(
    openedFrom: CharityScheduleScreen,
    scope: CoroutineScope,
    sheetState: SheetState,
    onCTAClicked: () -> Unit,
    earnedDate: String
) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(dimensionResource(R.dimen.spacing_large)),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(stringResource(R.string.badges_earned_title), style = AppTypography.title.copy(color = AppColors.primary))
        Text(stringResource(R.string.badges_earned_date, earnedDate), style = AppTypography.body.copy(color = AppColors.secondaryText))
        // Opened from the profile, the button leads on to all badges; opened from the badges
        // screen it is a plain OK.
        val label = if (openedFrom == CharityScheduleScreen.PROFILE) R.string.badges_see_all else R.string.ok
        BadgeSheetButton(stringResource(label)) {
            // onCTAClicked runs in invokeOnCompletion, so only after the hide job ends, and also
            // when that job is cancelled, since completion includes cancellation.
            scope.launch { sheetState.hide() }.invokeOnCompletion { onCTAClicked() }
        }
    }
}

/** What badges are: the date of the user's badges, a link to their terms and a close button. */
@Composable
fun BadgeInfoDialogContent(onDismiss: () -> Unit, earnedDate: String, termsUrl: String) {
    val uriHandler = LocalUriHandler.current
    Surface(modifier = Modifier.padding(dimensionResource(R.dimen.spacing_large)), color = AppColors.background) {
        Column(modifier = Modifier.padding(dimensionResource(R.dimen.spacing_large))) {
            Text(stringResource(R.string.badges_title), style = AppTypography.title.copy(color = AppColors.primary))
            Text(stringResource(R.string.badges_info_body, earnedDate), style = AppTypography.body)
            // An empty termsUrl hides the terms link; a non-empty one is handed to openUri as it
            // is.
            if (termsUrl.isNotEmpty()) {
                TextButton(onClick = { uriHandler.openUri(termsUrl) }) { Text(stringResource(R.string.badges_info_terms)) }
            }
            // Only the close button is aligned to the end of the column; the texts above stay at
            // the start.
            TextButton(onClick = onDismiss, modifier = Modifier.align(Alignment.End)) {
                Text(stringResource(R.string.dialog_button_close))
            }
        }
    }
}

/** The grid's cells: the latest badge across the grid, then a cell a badge; with no badge, the empty-state card. */
fun LazyGridScope.badgeGridContent(
    data: PageLoader,
    viewModel: BadgesViewModel,
    onBadgeClick: (Badge) -> Unit,
    onEmptyStateCardClick: () -> Unit
) {
    // Badges with no achievedAtUtc are ignored; among the rest the greatest value by its natural
    // ordering wins, and on a tie maxByOrNull keeps the first one found.
    val latest = data.badges.filter { it.achievedAtUtc != null }.maxByOrNull { it.achievedAtUtc!! }
    // When no badge has a date, the empty-state card takes the top cell instead, yet every badge
    // still gets its cell further down.
    if (latest == null) {
        item(span = { GridItemSpan(maxLineSpan) }) { BadgesEmptyStateCard(onClick = onEmptyStateCardClick) }
    } else {
        // maxLineSpan makes the cell fill the whole row, whatever the grid's column count.
        item(span = { GridItemSpan(maxLineSpan) }) {
            // Clicks that carry no badge are dropped by the null check before they reach
            // onBadgeClick.
            BadgeDetail(badge = latest, viewModel = viewModel, onClick = { it?.let(onBadgeClick) })
        }
    }
    // Cells are keyed by badge id, so ids must be unique in the list, since a lazy grid throws on
    // duplicate keys; the latest badge shows up here again as an ordinary cell.
    items(data.badges, key = { it.id }) { badge ->
        BadgeItem(badge = badge, onBadgeClick = { it?.let(onBadgeClick) })
    }
}

@Composable
fun EmptyStateCardContent() {
    // The onPrimary text colour expects the card behind it to be drawn in the primary colour.
    Text(
        stringResource(R.string.badges_empty_state),
        modifier = Modifier.padding(dimensionResource(R.dimen.spacing_medium)),
        style = AppTypography.body.copy(color = AppColors.onPrimary)
    )
}

@Composable
fun BadgesTopBarTitle() {
    Text(stringResource(R.string.badges_title), style = AppTypography.title.copy(color = AppColors.primary))
}

@Composable
fun BackIconButton(onClick: () -> Unit) {
    IconButton(onClick = onClick) {
        // The auto-mirrored arrow flips for right-to-left layouts; the string resource gives the
        // icon its content description.
        Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.badges_back), tint = AppColors.primary)
    }
}

@Composable
fun InfoIconButton(onClick: () -> Unit) {
    IconButton(onClick = onClick) {
        Icon(Icons.Outlined.Info, stringResource(R.string.badges_info), tint = AppColors.primary)
    }
}

/**
 * The sheets' shared full-width primary button, with medium spacing above it.
 */
@Composable
private fun BadgeSheetButton(text: String, onClick: () -> Unit) {
    Button(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth().padding(top = dimensionResource(R.dimen.spacing_medium)),
        colors = ButtonDefaults.buttonColors(containerColor = AppColors.primary, contentColor = AppColors.onPrimary)
    ) {
        Text(text)
    }
}
