package app.ui.invitation

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.app.tgtg.model.remote.invitation.Invitation
import com.app.tgtg.model.remote.invitation.InvitationState
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.order.Order
import item.ItemCard
import kotlinx.coroutines.CoroutineScope
import redeem.RedeemListener
import theme.AppColors
import theme.AppTypography
import theme.Dimens
import util.DateFormatting
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.util.Locale

@Composable
fun ItemSection(
    modifier: Modifier = Modifier,
    item: BasicItem,
    onItemClicked: (BasicItem) -> Unit,
) {
    Box(modifier = modifier) {
        Column(
            modifier = Modifier.align(Alignment.TopStart),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = stringResource(2132019186),
                color = AppColors.textPrimary,
                style = AppTypography.title,
            )
            Spacer(modifier = Modifier.size(Dimens.spacingMedium))
            ItemCard(
                modifier = Modifier.padding(horizontal = Dimens.spacingLarge),
                item = item,
                onItemClicked = onItemClicked,
            )
            Spacer(modifier = Modifier.size(Dimens.spacingExtraLarge))
        }
        // The composition loads asynchronously and is null until ready, and nothing is drawn
        // before then.
        val composition by rememberLottieComposition(LottieCompositionSpec.Asset("map_pin_icon.json"))
        LottieAnimation(
            composition = composition,
            modifier = Modifier
                .size(80.dp)
                .align(Alignment.BottomStart)
                .offset(x = (-24).dp),
            iterations = LottieConstants.IterateForever,
        )
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RedeemBottomSheet(
    order: Order?,
    modifier: Modifier,
    redeemListener: RedeemListener,
    sheetState: SheetState,
    scope: CoroutineScope,
    selectedIndex: Int,
    onDismiss: () -> Unit,
) {
    ModalBottomSheet(
        onDismissRequest = remember { { onDismiss() } },
        sheetState = sheetState,
        shape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp),
        containerColor = AppColors.surface,
        dragHandle = null,
    ) {
        RedeemSheetContent(modifier, order, scope, onDismiss, selectedIndex, redeemListener)
    }
}

@Composable
fun NoticeCard() {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = AppColors.cardBackground),
        elevation = CardDefaults.cardElevation(defaultElevation = 2.dp),
        border = BorderStroke(3.dp, AppColors.accent),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // NoticeLabel emits its Image and Text with no layout of its own, so this Row places
            // them side by side.
            NoticeLabel()
        }
    }
}

@Composable
fun AutoHidePopup(show: MutableState<Boolean>) {
    // Keyed on Unit, so the hide timer starts once each time this enters composition, not when
    // show changes.
    LaunchedEffect(Unit) {
        dismissLater(show)
    }
    Popup(alignment = Alignment.BottomStart) {
        PopupMessage(show)
    }
}

@Composable
fun LinkRow(
    visible: Boolean,
    value: Long?,
    isEligible: Boolean?,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    rowHeight: MutableState<Int>,
) {
    // Nothing is shown unless the row is visible and has a positive value.
    if (!visible || value == null || isEligible == null || value <= 0L) return

    // isEligible only has to be non-null here. Its value is never read.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 16.dp)
            .clickable { onClick() }
            .onGloballyPositioned { rowHeight.value = it.size.height },
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = stringResource(2132019302),
            color = AppColors.accent,
            style = AppTypography.link,
        )
        Image(
            painter = painterResource(2131231908),
            contentDescription = null,
            colorFilter = ColorFilter.tint(AppColors.accent),
        )
    }
}

@Composable
fun ExpiryDateRow(date: String, days: Int, onClick: () -> Unit) {
    val formatter = DateTimeFormatter.ofLocalizedDate(FormatStyle.LONG)
        .withLocale(Locale.getDefault())
    // The shown expiry is the parsed date moved forward by days. For example, days = 30 gives a
    // date 30 days after the given one, in the long localized style of the default locale.
    val formatted = ZonedDateTime.parse(date).plusDays(days.toLong()).format(formatter)
    InfoRow(
        2132019196,
        stringResource(2132019197, formatted),
        emphasized = if (date.isEmpty()) false else ZonedDateTime.parse(date).plusDays(days.toLong()).isBefore(ZonedDateTime.now()),
        clickable = true,
        onClick = onClick,
    )
}

@Composable
fun NoticeLabel() {
    Image(
        painter = painterResource(2131231129),
        contentDescription = null,
    )
    Text(
        text = stringResource(2132019213),
        modifier = Modifier.padding(start = 4.dp),
        color = AppColors.surface,
        style = AppTypography.body,
    )
}

@Composable
fun DateInfoRow(titleRes: Int, date: String?, days: Int, compact: Boolean = false) {
    if (date != null && date.length != 0) {
        InfoRow(
            titleRes,
            DateFormatting.formatDate(date),
            true,
            if (date.isEmpty()) false else ZonedDateTime.parse(date).plusDays(days.toLong()).isBefore(ZonedDateTime.now()),
            compact = compact,
        )
    } else {
        // A null or empty date lands here and takes InfoRow's defaults, without emphasis.
        InfoRow(titleRes, DateFormatting.formatDate(date))
    }
}

@Composable
fun HighlightedInfoRow(titleRes: Int, text: String) {
    InfoRow(titleRes, text, true, true)
}

@Composable
fun InvitationTabs(
    invitation: Invitation?,
    onDetailsClick: (() -> Unit)?,
    onInviteTabClick: (() -> Unit)?,
    onTabClick: (() -> Unit)?,
    tabState: MutableState<Boolean>?,
    tabRowHeight: MutableState<Int>?,
    initialTab: Int?,
    content: @Composable () -> Unit,
) {
    // remember keeps only the first initialTab. The effect below re-applies it each time
    // initialTab changes to a non-null value, while null leaves the current tab alone.
    val selectedTab = remember { mutableIntStateOf(initialTab ?: 0) }
    LaunchedEffect(initialTab) {
        if (initialTab != null) {
            selectedTab.intValue = initialTab
        }
    }
    val resetOnDisable = remember { mutableStateOf(false) }
    val titles = listOf(stringResource(2132019269), stringResource(2132019276))

    Column {
        TabRow(
            selectedTabIndex = selectedTab.intValue,
            modifier = Modifier.onGloballyPositioned { tabRowHeight?.value = it.size.height },
            containerColor = AppColors.surface,
            indicator = { tabPositions ->
                TabRowDefaults.SecondaryIndicator(
                    Modifier.tabIndicatorOffset(tabPositions[selectedTab.intValue])
                )
            },
            divider = {},
        ) {
            InvitationTabItems(titles, onTabClick, tabState, invitation, onInviteTabClick, selectedTab, resetOnDisable)
        }

        // A pending invitation always shows the second tab; a disabled one falls back to the first once.
        if (invitation?.state == InvitationState.PENDING) {
            // This runs on every recomposition while the invitation is PENDING, so it overrides
            // any tab click or initialTab and keeps the second tab selected.
            selectedTab.intValue = 1
        }
        // The flag limits the reset to a single switch back to the first tab. Clearing it lets the
        // user pick the second tab again while the state is still DISABLED.
        if (invitation?.state == InvitationState.DISABLED && resetOnDisable.value) {
            selectedTab.intValue = 0
            resetOnDisable.value = false
        }

        // Any index other than 0 or 1 renders no body under the tabs.
        when (selectedTab.intValue) {
            0 -> content()
            1 -> InvitationDetails(invitation, onDetailsClick)
        }
    }
}
