/*
 * Composables for the badge screens: two modal bottom sheets and a full-width dialog that wrap
 * content composables and pass on dismiss and click callbacks, a three-column grid that hands its
 * items to badgeGridContent, a detail view that may lay a one-time animation over the badge, and
 * item, empty-state card and top bar pieces. Callers keep all visibility state; only sheet states
 * and a coroutine scope are remembered here. BadgeDetail both reads and sets the view model's
 * initialized flag, so the animation plays only for the first detail shown per view model. The
 * file-level opt-in covers the experimental Material3 sheet and top bar APIs.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package app.badges.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.badges.BadgeAnimation
import badges.BadgesViewModel
import app.ui.animation.AnimationSegment
import app.ui.animation.BadgeAnimationPlayer
import app.ui.animation.SegmentFrames
import app.ui.components.NetworkImage
import theme.AppColors
import theme.AppTypography
import badgemodel.BadgeCtaHolder
import badgemodel.PageLoader as BadgeListData
import com.app.tgtg.model.remote.badge.Badge

@Composable
fun BadgeCtaBottomSheet(
    modifier: Modifier = Modifier,
    data: BadgeCtaHolder,
    onDismiss: () -> Unit,
    onCTAClicked: (BadgeCtaHolder) -> Unit,
    onFavoriteClicked: (String) -> Unit,
    onDisplayed: () -> Unit
) {
    // With skipPartiallyExpanded set to true, the sheet has no half-height resting state, so it is
    // either fully expanded or hidden.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    ModalBottomSheet(
        onDismissRequest = { onDismiss() },
        sheetState = sheetState,
        shape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp),
        containerColor = AppColors.sheetBackground
    ) {
        // The whole holder goes to the content, which decides how the CTA and favorite actions use
        // it.
        BadgeCtaSheetContent(data, onCTAClicked, onFavoriteClicked)
    }
    // This runs once when the sheet enters composition, so onDisplayed fires once per showing.
    LaunchedEffect(Unit) { onDisplayed() }
}

@Composable
fun EarnedBadgeBottomSheet(
    modifier: Modifier = Modifier,
    openedFrom: CharityScheduleScreen,
    earnedDate: String,
    onDismiss: () -> Unit,
    onCTAClicked: () -> Unit
) {
    // The scope and sheet state are passed to the content so its click handlers can launch
    // coroutines that act on the sheet, which cannot be done directly from composition.
    val scope = rememberCoroutineScope()
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    ModalBottomSheet(
        onDismissRequest = { onDismiss() },
        sheetState = sheetState,
        shape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp),
        containerColor = AppColors.background
    ) {
        EarnedBadgeSheetContent(openedFrom, scope, sheetState, onCTAClicked, earnedDate)
    }
}

@Composable
fun BadgeInfoDialog(
    modifier: Modifier = Modifier,
    earnedDate: String,
    termsUrl: String,
    onDismiss: () -> Unit
) {
    // Turning off usePlatformDefaultWidth drops the platform's width limit for dialogs, so
    // BadgeInfoDialogContent sets its own width.
    Dialog(
        onDismissRequest = { onDismiss() },
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        BadgeInfoDialogContent(onDismiss, earnedDate, termsUrl)
    }
}

@Composable
fun BadgesGrid(
    modifier: Modifier = Modifier,
    data: BadgeListData,
    viewModel: BadgesViewModel,
    onBadgeClick: (Badge) -> Unit,
    onEmptyStateCardClick: () -> Unit
) {
    Column(modifier = modifier.fillMaxWidth().wrapContentHeight()) {
        // GridCells.Fixed(3) splits the available width into three equal columns whatever the
        // screen size; for example, a width of 360dp gives 120dp per cell.
        LazyVerticalGrid(columns = GridCells.Fixed(3)) {
            // badgeGridContent emits the grid items; the data, the view model and both callbacks
            // pass through unchanged.
            badgeGridContent(data, viewModel, onBadgeClick, onEmptyStateCardClick)
        }
    }
}

@Composable
fun BadgeDetail(
    modifier: Modifier = Modifier,
    badge: Badge,
    viewModel: BadgesViewModel,
    onClick: (Badge?) -> Unit
) {
    // The animation is played only once per view model
    val animationUrl = remember(viewModel) {
        // Because badge is not a key, a different badge shown in the same composition with the
        // same view model keeps the earlier result. A false flag yields badge.animationUrl, which
        // can itself be null, and then no animation is shown.
        if (viewModel.initialized) {
            null
        } else {
            badge.animationUrl
        }
    }
    // The Box lets the animation player be drawn on top of the column, centred over it.
    Box(modifier = modifier.background(AppColors.background).fillMaxWidth().wrapContentHeight()) {
        Column(
            modifier = Modifier.fillMaxWidth().wrapContentHeight().padding(dimensionResource(2131166322))
        ) {
            Text(
                text = stringResource(2132017232),
                modifier = Modifier.padding(bottom = dimensionResource(2131166320)),
                style = AppTypography.body.copy(color = AppColors.secondaryText, textAlign = TextAlign.Start)
            )
            Column(
                modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // When imageUrl is null, neither the image nor its click target is composed, so
                // the detail has nothing to tap.
                badge.imageUrl?.let { imageUrl ->
                    // The static image is hidden while the animation is shown
                    NetworkImage(
                        if (animationUrl != null) "" else imageUrl,
                        null,
                        Modifier.height(176.dp).width(176.dp).composed { clickable { onClick(badge) } },
                        ContentScale.Fit
                    )
                }
                // A null name leaves out the title and its bottom padding.
                badge.name?.let {
                    Text(
                        text = it,
                        modifier = Modifier.padding(bottom = dimensionResource(2131166314)),
                        style = AppTypography.title.copy(color = AppColors.primary, textAlign = TextAlign.Center)
                    )
                }
                // The achievement time is only formatted and shown when the badge has one.
                badge.achievedAtUtc?.let {
                    Text(
                        text = app.experiment.DateFormatter.formatDate(it),
                        modifier = Modifier.padding(bottom = dimensionResource(2131166316)),
                        style = AppTypography.caption.copy(color = AppColors.tertiaryText, textAlign = TextAlign.Center)
                    )
                }
            }
        }
        animationUrl?.let {
            // Set after composition; the remembered URL keeps the player through recompositions.
            SideEffect { viewModel.initialized = true }
            // Each segment pairs a BadgeAnimation key with a no-op callback and a SegmentFrames
            // value, and the player receives them in this order.
            BadgeAnimationPlayer(
                modifier = Modifier.align(Alignment.Center),
                url = it,
                segments = listOf(
                    AnimationSegment(BadgeAnimation.WIGGLE.key, { }, SegmentFrames(22, 16, 50)),
                    AnimationSegment(BadgeAnimation.SNAP.key, { }, SegmentFrames(1, 78, 80)),
                    AnimationSegment(BadgeAnimation.CLAP.key, { }, SegmentFrames(2, 27, 50))
                )
            )
        }
    }
}

@Composable
fun BadgesEmptyStateCard(modifier: Modifier = Modifier, onClick: () -> Unit) {
    Column(
        modifier = modifier.background(AppColors.background).fillMaxWidth().wrapContentHeight()
            .padding(dimensionResource(2131166320))
    ) {
        // The whole card is the click target, so a tap anywhere on it calls onClick.
        Card(
            modifier = Modifier.fillMaxWidth().wrapContentHeight().composed { clickable { onClick() } },
            shape = RoundedCornerShape(8.dp),
            colors = CardDefaults.cardColors(containerColor = AppColors.primary),
            elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)
        ) {
            EmptyStateCardContent()
        }
    }
}

@Composable
fun BadgeItem(
    modifier: Modifier = Modifier,
    badge: Badge,
    onBadgeClick: (Badge?) -> Unit
) {
    Column(
        modifier = modifier.wrapContentWidth().wrapContentHeight().padding(dimensionResource(2131166320)),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Padding is applied after the fixed size, so it sits inside the 84dp box. The image's
        // drawing area is therefore 84dp minus the bottom padding, not 84dp plus it.
        badge.imageUrl?.let { imageUrl ->
            NetworkImage(
                imageUrl,
                null,
                Modifier.height(84.dp).width(84.dp).padding(bottom = dimensionResource(2131166316))
                    .composed { clickable { onBadgeClick(badge) } },
                ContentScale.Fit
            )
        }
        // Unlike the detail view, a grid item keeps the default start alignment for the name, and
        // a null name leaves only the image.
        badge.name?.let {
            Text(
                text = it,
                style = AppTypography.title.copy(color = AppColors.primary, textAlign = TextAlign.Center)
            )
        }
    }
}

@Composable
fun BadgesTopBar(onBackPressed: () -> Unit, onInfoPressed: () -> Unit) {
    // The title and both icon buttons are separate composables; this only places them in the bar's
    // slots and passes each its click callback.
    TopAppBar(
        title = { BadgesTopBarTitle() },
        navigationIcon = { BackIconButton(onClick = onBackPressed) },
        actions = { InfoIconButton(onClick = onInfoPressed) },
        colors = TopAppBarDefaults.topAppBarColors(containerColor = AppColors.background)
    )
}
