/*
 * Builds the Compose pieces of a screen that shows an order and the invitation that can be
 * attached to it. The top-level composables turn Order, Invitation and OrderDataForInvitation
 * models into rows, tabs, cards, popups and dialogs. The InvitationComposables object holds more
 * rows, dialogs, a countdown button and a header bar written directly against the Composer. Data
 * comes in as model objects and callbacks. Shared state lives in MutableState parameters that the
 * caller owns, such as tab selection, measured row heights, dialog visibility and layout
 * coordinates; the composables here read and write them. The file-level opt-in and suppressions
 * let the header bar reach Compose runtime internals such as materialize and
 * composableLambdaInstance.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.ui.invitation

import android.animation.ObjectAnimator
import android.graphics.DashPathEffect
import android.text.format.DateUtils
import android.view.animation.DecelerateInterpolator
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.toComposePathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.materialize
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.Popup
import app.compose.snapshot.ComposeUtils
import app.experiment.DateFormatter
import app.order.ui.OrderComposables
import app.ui.components.Separator
import app.ui.content2.OrderTimeZones
import app.ui.dialog.TwoButtonDialog
import app.ui.dialogs.AlertDialogShell
import app.ui.divider.TgtgDivider
import app.ui.inforow.InfoRow
import app.ui.infotext.infoTextWithTwoAnnotatedString
import app.ui.orderdetail.OrderDetailRow
import app.ui.position.trackPosition
import app.ui.rating.TGTGStarRating
import app.ui.ticket.DashedTwoWaysTicket
import app.ui.wrappers.AnimationSpecs
import app.ui.wrappers.TextComposable
import app.ui.wrappers.IconComposable
import app.ui.actions.ActionLambda
import app.compose.ComposeResources
import app.order.ui2.OrderComponents
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import app.ui3.UiHelpers
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.app.tgtg.R
import com.app.tgtg.feature.orderview.OrderSwiper
import com.app.tgtg.model.remote.invitation.Invitation
import com.app.tgtg.model.remote.invitation.InvitationState
import com.app.tgtg.model.remote.invitation.OrderDataForInvitation
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.item.response.CancellingEntity
import com.app.tgtg.model.remote.item.response.PackagingOptions
import com.app.tgtg.model.remote.item.response.PaymentState
import com.app.tgtg.model.remote.order.Order
import com.app.tgtg.model.remote.order.OrderState
import com.app.tgtg.model.remote.order.OrderState.ACTIVE
import com.app.tgtg.model.remote.order.OrderState.AUTO_REFUNDED
import com.app.tgtg.model.remote.order.OrderState.CANCELLED
import com.app.tgtg.model.remote.order.OrderState.COLLECTION_DELEGATED
import com.app.tgtg.model.remote.order.OrderState.COLLECTION_OFFERED
import com.app.tgtg.model.remote.order.OrderState.NOT_COLLECTED
import com.app.tgtg.model.remote.order.OrderState.REDEEMED
import com.app.tgtg.model.remote.order.OrderState.REFUNDED
import com.app.tgtg.model.remote.order.OrderState.REFUNDED_OR_CANCELLED
import com.app.tgtg.model.remote.order.OrderType
import com.app.tgtg.model.remote.payment.Price
import app.experiment.formatPrice
import components.Dividers
import dates.DateHelper
import item.ItemCard
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import lambdas.ComposableLambdas
import pickup.PickupTimes
import redeem.RedeemListener
import theme.AppColors
import theme.AppTextStyles
import theme.AppTypography
import theme.Colors
import theme.Dimens
import theme.SpanStyles
import theme.Typography
import util.DateFormatting

/**
 * Draws an empty card as pure decoration. Its width fills the parent, and its look comes only from
 * the 12dp corners, the divider fill, the 2dp elevation and the 3dp border.
 */
@Composable fun Divider() {
    Card(
        Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = Colors.divider),
        elevation = CardDefaults.cardElevation(defaultElevation = 2.dp),
        border = BorderStroke(3.dp, Colors.border),
    ) {}
}

/**
 * Emits its Text nodes straight into the caller's layout, so the caller's Column decides how they
 * stack. The order is the heading, then an optional first-price line, then the final-price line,
 * which always appears even when finalPrice is null.
 */
@Composable fun PriceRow(label: String, firstPrice: Price?, finalPrice: Price?) {
    // One base modifier gives every line the same 24dp side padding. Each Text chains its own top
    // padding onto it, which leaves the shared base unchanged because modifier chains are
    // immutable.
    val rowModifier = Modifier.padding(start = 24.dp, end = 24.dp).wrapContentHeight()
    Text(stringResource(R.string.strDeal), rowModifier.padding(top = 24.dp), Colors.textPrimary,
        textAlign = TextAlign.Start, style = Typography.title)
    // The first-price line appears only for a non-null price. For example, firstPrice = null gives
    // just the heading and the final line.
    firstPrice?.also {
        Text(
            buildAnnotatedString {
                // The plain label and colon come first, and only the formatted amount gets the
                // highlight span.
                append("$label: ")
                withStyle(SpanStyles.highlight) { append(formatPrice(it)) }
            },
            rowModifier.padding(top = 2.dp), Colors.textSecondary,
            textAlign = TextAlign.Start, style = Typography.body)
    }
    Text(
        buildAnnotatedString {
            // The final line reuses the same label-then-highlighted-amount pattern, with a fixed
            // string resource as its label.
            append("${stringResource(R.string.rInvitation_final_char)}: ")
            withStyle(SpanStyles.highlight) { append(formatPrice(finalPrice)) }
        },
        rowModifier.padding(top = 2.dp), Colors.textSecondary,
        textAlign = TextAlign.Start, style = Typography.body)
}

@Composable fun OrderHeader(orderId: Long?, type: OrderType, canCancel: Boolean?, cancelOrder: () -> Unit) {
    // On the first composition the size is 0x0, so the gradient's endY is 0. onSizeChanged then
    // stores the measured size, which triggers a recomposition that stretches the gradient over
    // the real height.
    var headerSize by remember { mutableStateOf(IntSize(0, 0)) }
    // The gradient runs over the measured height of the header.
    Column(
        Modifier.background(
                Brush.verticalGradient(listOf(Colors.accent, Colors.surface), startY = 0f,
                    endY = headerSize.height.toFloat()))
            .onSizeChanged { headerSize = it }
    ) {
        // The fixed 12dp top gap sits inside the gradient area because it belongs to the measured
        // Column.
        Spacer(Modifier.height(12.dp))
        Row(Modifier.fillMaxWidth(), Arrangement.Center, Alignment.CenterVertically) {
            // OrderCountdownButton returns early and draws nothing when its first or third
            // argument is null. In that case only the spacer and the gradient remain.
            OrderCountdownButton(orderId, type, canCancel, cancelOrder)
        }
    }
}

/**
 * The branches are tried in order and the first match wins. A reinstated voucher is therefore
 * reported before any state check. A null order matches no branch and shows nothing.
 */
@Composable fun RefundStatus(statusForOrder: Order?, dismiss: () -> Unit) {
    when {
        // The equality check against a non-null enum value proves statusForOrder is non-null,
        // which lets the branch body use it without safe calls.
        statusForOrder?.paymentState == PaymentState.VOUCHER_REINSTATED -> {
            MessageText(R.string.rSecurity_return_started, DateFormatter.format(statusForOrder.cancelledOrRefundedAtUtc))
            // Only this branch asks ExpiryRow for the second-row layout.
            ExpiryRow(R.string.rOrder_bank_notification, statusForOrder.cancelledOrRefundedAtUtc, statusForOrder.expectedBankDays, secondRow = true)
        }
        statusForOrder?.state == OrderState.CANCELLED
                || statusForOrder?.state == OrderState.REFUNDED -> {
            // The support request time is shown when it exists; otherwise the cancellation or
            // refund time is used.
            val responseDate = statusForOrder.supportReqCreatedAtUtc ?: statusForOrder.cancelledOrRefundedAtUtc
            MessageText(R.string.rOrder_support_req_created, DateFormatter.format(responseDate))
            ExpiryRow(R.string.rTransfer_response, statusForOrder.cancelledOrRefundedAtUtc, statusForOrder.expectedBankDays)
            // The expiry notice needs a start timestamp. When cancelledOrRefundedAtUtc is null,
            // only the message and the expiry row are shown.
            statusForOrder.cancelledOrRefundedAtUtc?.apply {
                ExpiryNotice(this, statusForOrder.expectedBankDays) { dismiss() }
            }
        }
        // CANDIDATE orders are split by who cancelled. Any other cancelling entity, or none, shows
        // nothing.
        statusForOrder?.state == OrderState.CANDIDATE -> when {
            statusForOrder.cancellingEntity == CancellingEntity.SELF -> {
                MessageText(R.string.rSecurity_return_started, DateFormatter.format(statusForOrder.cancelledOrRefundedAtUtc))
                ExpiryRow(R.string.rSecurity_transfer, statusForOrder.cancelledOrRefundedAtUtc, statusForOrder.expectedBankDays)
                statusForOrder.cancelledOrRefundedAtUtc?.apply {
                    ExpiryNotice(this, statusForOrder.expectedBankDays) { dismiss() }
                }
            }
            // This branch uses the same expiry row and notice as the SELF branch and differs only
            // in the message resource.
            statusForOrder.cancellingEntity == CancellingEntity.PEER -> {
                MessageText(R.string.rCancellation_by_other, DateFormatter.format(statusForOrder.cancelledOrRefundedAtUtc))
                ExpiryRow(R.string.rSecurity_transfer, statusForOrder.cancelledOrRefundedAtUtc, statusForOrder.expectedBankDays)
                statusForOrder.cancelledOrRefundedAtUtc?.apply {
                    ExpiryNotice(this, statusForOrder.expectedBankDays) { dismiss() }
                }
            }
            statusForOrder.cancellingEntity == CancellingEntity.ADMIN -> {
                // also returns its non-null receiver, so the elvis fallback runs only when no
                // support request time exists. In that case the closed-early message is shown with
                // the cancellation time.
                statusForOrder.supportReqCreatedAtUtc?.also {
                    MessageText(R.string.rOrder_support_req_created, DateFormatter.format(it))
                } ?: MessageText(R.string.rOrder_closed_early, DateFormatter.format(statusForOrder.cancelledOrRefundedAtUtc))
                ExpiryRow(R.string.rSecurity_transfer, statusForOrder.cancelledOrRefundedAtUtc, statusForOrder.expectedBankDays)
                statusForOrder.cancelledOrRefundedAtUtc?.apply {
                    ExpiryNotice(this, statusForOrder.expectedBankDays) { dismiss() }
                }
            }
            else -> Unit
        }
    }
}

@Composable
fun RatingPrompt(order: Order, submitRating: (Int) -> Unit) {
    // A rounded card with no elevation or border frames the prompt.
    Card(
        Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = Colors.card),
    ) {
        // The card's content comes entirely from the order's ratingPrompt, which receives
        // submitRating unchanged.
        order.ratingPrompt(submitRating)
    }
}

@Composable
fun ItemSection(
    modifier: Modifier = Modifier,
    item: BasicItem,
    onItemClicked: (BasicItem) -> Unit,
) {
    // The Box stacks two layers: the title-and-card column pinned to the top start, and the
    // animated pin pinned to the bottom start.
    Box(modifier = modifier) {
        Column(
            modifier = Modifier.align(Alignment.TopStart),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The title is the first child of a horizontally centred column, so it is centred
            // above the item card.
            Text(
                text = stringResource(2132019186),
                color = AppColors.textPrimary,
                style = AppTypography.title,
            )
            Spacer(modifier = Modifier.size(Dimens.spacingMedium))
            // The item card is indented by the large spacing on both sides, and clicks go straight
            // to onItemClicked with the item.
            ItemCard(
                modifier = Modifier.padding(horizontal = Dimens.spacingLarge),
                item = item,
                onItemClicked = onItemClicked,
            )
            // The extra-large bottom spacer makes the column taller than the card alone. The pin
            // aligned to the Box's bottom therefore sits in that gap.
            Spacer(modifier = Modifier.size(Dimens.spacingExtraLarge))
        }
        // The composition loads asynchronously from the app's assets. Until it is ready the
        // delegate holds null and LottieAnimation draws nothing.
        val composition by rememberLottieComposition(LottieCompositionSpec.Asset("map_pin_icon.json"))
        // The pin is 80dp square and shifted 24dp left past the Box's start edge. IterateForever
        // loops it for as long as it stays composed.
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
    // The caller owns sheetState, so showing and hiding the sheet is driven from outside. A swipe
    // or outside tap calls onDismiss. The drag handle is removed, and only the top corners are
    // rounded.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        shape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp),
        containerColor = AppColors.surface,
        dragHandle = null,
    ) {
        // The content gets the same onDismiss as the sheet, plus the caller's scope and selected
        // index, so it can close the sheet itself.
        RedeemSheetContent(modifier, order, scope, onDismiss, selectedIndex, redeemListener)
    }
}

@Composable
fun NoticeCard() {
    // The card uses the accent colour for its 3dp border, which sets it apart from the plain
    // Divider card.
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = AppColors.cardBackground),
        elevation = CardDefaults.cardElevation(defaultElevation = 2.dp),
        border = BorderStroke(3.dp, AppColors.accent),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // NoticeLabel has no container of its own, so its icon and text line up in this Row's
            // vertical centre.
            NoticeLabel()
        }
    }
}

@Composable
fun AutoHidePopup(show: MutableState<Boolean>) {
    // Keyed on Unit, the effect starts once when the popup enters composition and is cancelled
    // when it leaves. dismissLater gets the same state object the popup reads.
    LaunchedEffect(Unit) {
        dismissLater(show)
    }
    // The popup is composed whatever the value of show is, so the caller decides when
    // AutoHidePopup itself is composed.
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

    // Modifiers apply outside-in. Padding comes first, so the click area and the height reported
    // to rowHeight both cover the content inside the 16dp padding, not the padding itself.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 16.dp)
            .clickable { onClick() }
            .onGloballyPositioned { rowHeight.value = it.size.height },
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The label and the trailing icon share the accent colour, so they read as one link.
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
    // The formatter is rebuilt on every recomposition. It uses the long localized date style in
    // the device's default locale.
    val formatter = DateTimeFormatter.ofLocalizedDate(FormatStyle.LONG)
        .withLocale(Locale.getDefault())
    // An empty string shows no date. Otherwise the zoned timestamp is moved forward by days; for
    // example, days = 14 shows the date fourteen days after the given one. A non-empty string that
    // is not a valid zoned timestamp makes ZonedDateTime.parse throw.
    val formatted = if (date.isEmpty()) "" else ZonedDateTime.parse(date).plusDays(days.toLong()).format(formatter)
    // The row is emphasized once that shifted date lies before the current moment, and it stays
    // clickable in every case.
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
    // The icon and text are emitted into whatever layout scope calls this. In NoticeCard that is a
    // vertically centred Row.
    Image(
        painter = painterResource(2131231129),
        contentDescription = null,
    )
    // The surface colour is used for the text so it contrasts with the card's background.
    Text(
        text = stringResource(2132019213),
        modifier = Modifier.padding(start = 4.dp),
        color = AppColors.surface,
        style = AppTypography.body,
    )
}

@Composable
fun DateInfoRow(titleRes: Int, date: String?, days: Int, compact: Boolean = false) {
    // Only a non-empty date gets the full InfoRow call. Its third argument is fixed to true, and
    // its fourth is true once date plus days lies in the past.
    if (date != null && date.length != 0) {
        InfoRow(
            titleRes,
            DateFormatting.formatDate(date),
            true,
            if (date.isEmpty()) false else ZonedDateTime.parse(date).plusDays(days.toLong()).isBefore(ZonedDateTime.now()),
            compact = compact,
        )
    } else {
        // A null or empty date falls back to the two-argument InfoRow and passes the date through
        // to formatDate unchanged.
        InfoRow(titleRes, DateFormatting.formatDate(date))
    }
}

@Composable
fun HighlightedInfoRow(titleRes: Int, text: String) {
    // Both flag arguments are fixed to true, which gives the same flags DateInfoRow uses for an
    // overdue date but with caller-supplied text.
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
    // remember keeps the selection across recompositions. initialTab only seeds it the first time;
    // a null initialTab starts on tab 0.
    val selectedTab = remember { mutableIntStateOf(initialTab ?: 0) }
    // The effect runs again whenever initialTab changes, so a new non-null value from the caller
    // overrides whatever the user selected. A change back to null leaves the selection alone.
    LaunchedEffect(initialTab) {
        if (initialTab != null) {
            selectedTab.intValue = initialTab
        }
    }
    // This flag is handed only to InvitationTabItems. The DISABLED check below consumes it once
    // and clears it.
    val resetOnDisable = remember { mutableStateOf(false) }
    // The title order matches the tab indices: index 0 shows the caller's content, and index 1
    // shows the invitation details.
    val titles = listOf(stringResource(2132019269), stringResource(2132019276))

    Column {
        // The measured height of the tab row is written to tabRowHeight when the caller supplies
        // one; a null holder is skipped by the safe call.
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
            // The tab items share selectedTab and resetOnDisable with this composable, so a tap
            // there changes the body rendered below.
            InvitationTabItems(titles, onTabClick, tabState, invitation, onInviteTabClick, selectedTab, resetOnDisable)
        }

        // A pending invitation always shows the second tab; a disabled one falls back to the first once.
        if (invitation?.state == InvitationState.PENDING) {
            // This is written during composition. While the invitation stays PENDING, every
            // recomposition pushes the selection back to tab 1, even after a tap on tab 0.
            selectedTab.intValue = 1
        }
        if (invitation?.state == InvitationState.DISABLED && resetOnDisable.value) {
            // This reset happens only when the state is DISABLED and the flag is set. Clearing the
            // flag right away keeps later recompositions from forcing tab 0 again.
            selectedTab.intValue = 0
            resetOnDisable.value = false
        }

        // Any index other than 0 or 1 renders no body.
        when (selectedTab.intValue) {
            0 -> content()
            1 -> InvitationDetails(invitation, onDetailsClick)
        }
    }
}

@Composable
internal fun OrderDetailsContent(
    timeBeforePickUp: Long?,
    buttonIsEnabled: Boolean?,
    order: Order?,
    onOrderBtnClick: () -> Unit,
    onNavigateToItem: () -> Unit,
    quantityTextPosition: MutableState<LayoutCoordinates?>,
    onTrack: () -> Unit,
    showTrackOrderButton: Boolean,
    containerPosition: MutableState<LayoutCoordinates?>,
) {
    val context = LocalContext.current
    var timeBeforeItExpires by remember { mutableStateOf("") }
    // The pickup end is parsed to epoch milliseconds. It stays null when the order, its interval
    // or the interval end is missing.
    val pickUpEndTime = order?.pickupInterval?.let { pickupInterval ->
        pickupInterval.intervalEnd?.let { it1 -> DateFormatter.parseToMillis(it1) }
    }
    // The remaining time is computed once per composition against the wall clock. It is negative
    // once the pickup window has ended and null when no end is known.
    val timeBeforeItExpiresMills = pickUpEndTime?.minus(System.currentTimeMillis())
    val isFlashSale = order?.isSeltaRia ?: false
    val isDonation = order?.isDonation ?: false
    // The remaining time is shown only when the store's time zone is not different and the order
    // is ACTIVE or COLLECTION_DELEGATED.
    val shouldDisplayRemainingTime =
        !OrderTimeZones.isDifferentTimeZone(order?.storeTimeZone) &&
                (order?.state == ACTIVE || order?.state == COLLECTION_DELEGATED)

    // The countdown restarts when a different order arrives. It starts from the millisecond value
    // captured in this composition and writes each formatted result into timeBeforeItExpires,
    // which recomposes the flash-sale line.
    LaunchedEffect(order) {
        runTimeThings(
            timeBeforeItExpiresMills,
            onComplete = { timeBeforeItExpires = it }
        )
    }

    Column(Modifier) {
        // This is the shared base modifier with 24dp sides. Later rows chain extra top padding
        // onto it.
        val infoRomModifier = Modifier.padding(start = 24.dp, end = 24.dp).wrapContentHeight()
        Spacer(Modifier.height(24.dp))

        Column(Modifier) {
            // The ticket is shown for every state except ACTIVE, including a null order.
            if (order?.state != ACTIVE) DashedTwoWaysTicket(
                modifier = infoRomModifier,
                order = order,
                onNavigateToItem = onNavigateToItem,
            )

            // no title without a state; states without a title show an empty one
            val titleText: String? = if (order?.state == ACTIVE) {
                stringResource(R.string.total_saved)
            } else {
                order?.state?.let { orderState ->
                    when (orderState) {
                        REDEEMED -> {
                            // A redeemed donation uses its own completed text; every other
                            // redeemed order uses the plain one.
                            if (isDonation) R.string.orders_completed_donated
                            else R.string.orders_completed
                        }

                        REFUNDED_OR_CANCELLED, NOT_COLLECTED, REFUNDED,
                        AUTO_REFUNDED, CANCELLED -> R.string.canceled

                        else -> null
                    }?.let { stringResource(it).uppercase() } ?: ""
                }
            }

            // ACTIVE and COLLECTION_OFFERED get a pickup subtitle that depends on whether the
            // order is a flash sale. Other donations get the pickup info text, and everything else
            // gets the saved text.
            val subtitleText: String = when {
                order?.state == ACTIVE || order?.state == COLLECTION_OFFERED -> {
                    stringResource(
                        if (isFlashSale) R.string.remaining_time_until
                        else R.string.order_pickup
                    )
                }

                isDonation -> stringResource(R.string.pickup_info)
                else -> stringResource(R.string.saved)
            }

            InfoRow(
                modifier = infoRomModifier,
                title = titleText,
                subtitle = subtitleText,
                centerAlign = false,
            )
            // Only an ACTIVE flash sale shows the live countdown text, in the flash-sale timer
            // style. Its last flag is true when the store's time zone is not different.
            if (isFlashSale && order?.state == ACTIVE) {
                infoTextWithTwoAnnotatedString(
                    infoRomModifier,
                    DateFormatter.formatFlashSaleStart(context, order.pickupInterval?.intervalStart),
                    timeBeforeItExpires,
                    !OrderTimeZones.isDifferentTimeZone(order.storeTimeZone),
                    style = AppTypography.flashSaleTimer.copy(color = AppColors.flashSaleTimer),
                )
            } else {
                // In every other case, the second text is a time-zone indicator for ACTIVE or
                // COLLECTION_DELEGATED orders, the formatted total for donations, and otherwise
                // the order id.
                infoTextWithTwoAnnotatedString(
                    infoRomModifier,
                    DateFormatter.formatPickupStart(context, order?.pickupInterval?.intervalStart),
                    when {
                        order?.state == ACTIVE || order?.state == COLLECTION_DELEGATED ->
                            OrderTimeZones.getIndicator(
                                OrderTimeZones.isDifferentTimeZone(order.storeTimeZone),
                                order.pickupInterval,
                                order.storeTimeZone
                            )
                        isDonation -> formatPrice(order?.totalPrice)
                        else -> order?.orderId
                    },
                    shouldDisplayRemainingTime && !isDonation,
                )
            }

            // Donations skip both the payment status heading and the quantity-and-price line below
            // it.
            if (!isDonation) {
                InfoRow(
                    modifier = infoRomModifier.padding(top = 24.dp),
                    title = stringResource(R.string.payment_status),
                    subtitle = stringResource(R.string.pickup_info),
                )
            }

            if (!isDonation) {
                // If quantity or item name is missing, an empty string is used in its place, so
                // the line still renders.
                infoTextWithTwoAnnotatedString(
                    infoRomModifier.padding(top = (2).dp),
                    stringResource(
                        R.string.number_of_items_with_store_name,
                        order?.quantity?.toString() ?: "",
                        order?.itemName ?: ""
                    ),
                    formatPrice(order?.totalPrice),
                )
            }

            // A null order also enters this branch, because null is not equal to any of the three
            // states. In the else branch the state equals one of them, so order is known to be
            // non-null there.
            if (order?.state != ACTIVE && order?.state != COLLECTION_OFFERED
                && order?.state != COLLECTION_DELEGATED
            ) {
                // Payment rows appear only for orders with no invitation attached. A single
                // payment with no voucher part shows one paid-with row; any other mix shows the
                // price row.
                if (order?.invitationId == null && order != null) {
                    if (!order.hasMultiplePayments && order.totalPricePaidWithVoucher == null) {
                        OrderDetailRow(
                            R.string.paid_with_card,
                            subtitle = order.paymentMethodDisplayName
                        )
                    } else {
                        PriceRow(
                            paymentMode = order.paymentMethodDisplayName,
                            priceWithExternalProvider = order.totalPricePaidWithExternalProvider,
                            priceWithVoucher = order.totalPricePaidWithVoucher,
                        )
                    }
                }

                // The stars appear only for rated orders. A missing overall rating is drawn as 0.
                if (order?.isRated == true) {
                    Row(
                        modifier = Modifier.padding(top = 16.dp),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start
                    ) {
                        TGTGStarRating(
                            rating = order.overallRating ?: 0,
                        )
                    }
                }

                // The bottom spacer closes the finished-order section.
                Spacer(Modifier.padding(top = Dimens.sectionBottomSpacing))
            } else {
                // An UNKNOWN packaging option is hidden. Otherwise its string resource is shown
                // under the packaging title.
                if (order.packagingOption != PackagingOptions.UNKNOWN) {
                    OrderDetailRow(
                        R.string.packaging_option,
                        order.packagingOption.stringId
                    )
                }

                // The collection and food-safety rows are skipped when their text is null or
                // empty.
                if (!order.itemCollectionInfo.isNullOrEmpty()) {
                    OrderDetailRow(
                        R.string.collection_instruction,
                        subtitle = order.itemCollectionInfo
                    )
                }

                if (!order.foodHandlingInstruction.isNullOrEmpty()) {
                    OrderDetailRow(
                        R.string.food_safety_instruction,
                        subtitle = order.foodHandlingInstruction
                    )
                }

                TgtgDivider()

                // Only ACTIVE and COLLECTION_OFFERED get the action buttons. A
                // COLLECTION_DELEGATED order shows its instructions and divider but no buttons.
                if (order.state == ACTIVE || order.state == COLLECTION_OFFERED) {
                    // trackPosition records the button's layout coordinates into
                    // quantityTextPosition so the caller can place things relative to it.
                    OrderActionButton(
                        timeBeforePickUp,
                        order.orderType,
                        buttonIsEnabled,
                        onOrderBtnClick,
                        Modifier.trackPosition(quantityTextPosition)
                    )
                    // The track button gets a null fourth argument and reports its own position
                    // into containerPosition.
                    TrackOrderButton(
                        showTrackOrderButton,
                        timeBeforePickUp,
                        buttonIsEnabled,
                        onTrack,
                        null,
                        containerPosition
                    )
                }
            }
        }
    }
}

@Composable
fun InvitationContent(
    invitation: OrderDataForInvitation,
    cancelOnClick: () -> Unit
) {
    val context = LocalContext.current

    val isFlash = invitation.orderType == OrderType.FLASH_SALES
    val ticker = remember { mutableStateOf("") }

    // The pickup end is parsed to epoch milliseconds, and the remaining slot is that end minus the
    // current time at this composition. It is null when no end is known.
    val pickupEndTime = invitation.pickupInterval?.intervalEnd?.let { DateHelper.parseTimestamp(it) }
    val now = System.currentTimeMillis()
    val timeSlot = pickupEndTime?.minus(now)

    // The ticker restarts when a different invitation arrives and writes its text into ticker. The
    // flash-sale line reads that state and recomposes with each update.
    LaunchedEffect(invitation) {
        itemCountdownTicker(timeSlot, this, ticker)
    }

    Column {
        Spacer(Modifier.height(12.dp))
        val rowModifier = Modifier
            .padding(
                start = 24.dp,
                end = 24.dp
            )
            .wrapContentHeight()
        Spacer(Modifier.size(24.dp))
        Column {
            // In each two-column row, both Texts take weight 1f, so they split the width evenly,
            // one aligned to the start and one to the end.
            Row(rowModifier) {
                Text(
                    stringResource(R.string.order_invite_title),
                    color = AppColors.textPrimary,
                    textAlign = TextAlign.Start,
                    style = AppTypography.heading,
                    modifier = Modifier
                        .weight(1f)
                )

                // The right-hand heading names the order type: flash sale when orderType is
                // FLASH_SALES, surprise bag otherwise.
                Text(text = if (isFlash) stringResource(id = R.string.flash_sale_title) else stringResource(
                    id = R.string.surprise_bag_title), color = AppColors.textPrimary, textAlign = TextAlign.End, style = AppTypography.heading, modifier = Modifier.weight(1f))
            }

            Row(rowModifier.padding(top = 2.dp)) {
                Text(text = DateHelper.formatDate(context, invitation.pickupInterval?.intervalStart), color = AppColors.textSecondary, textAlign = TextAlign.Start, style = AppTypography.body, modifier = Modifier.weight(1f))
                // The interval text is built once for the row but shown only for non-flash orders.
                val pickupText = PickupTimes.formatPickupInterval(
                    PickupTimes.isLocalTimeZone(invitation.storeInfo.storeTimezone),
                    pickupInterval = invitation.pickupInterval,
                    timeZone = invitation.storeInfo.storeTimezone
                )
                Column(modifier = Modifier.weight(1f), horizontalAlignment = Alignment.End) {
                    if (isFlash) {
                        // A flash sale shows the live ticker value instead of the interval. The
                        // ticker is empty until the first update arrives.
                        Text(text = ticker.value, color = AppColors.primary,
                            textAlign = TextAlign.End, style = AppTypography.countdown)
                    } else {
                        Text(text = pickupText.toString(), color = AppColors.textSecondary,
                            textAlign = TextAlign.End, style = AppTypography.body)
                    }
                    // When the store's time zone is not the local one, an extra caption is added
                    // under the time on the right.
                    if (!PickupTimes.isLocalTimeZone(invitation.storeInfo.storeTimezone)) {
                        Text(text = stringResource(id = R.string.next_day_pickup), color = AppColors.textSecondary,
                            textAlign = TextAlign.End, style = AppTypography.caption)
                    }
                }
            }
            Row(rowModifier.padding(top = 24.dp)) {
                Text(text = stringResource(id = R.string.store_name), color = AppColors.textPrimary,
                    textAlign = TextAlign.Start, style = AppTypography.heading, modifier = Modifier.weight(1f))
            }
            Row(rowModifier.padding(top = 2.dp)) {
                // The quantity and item name are spread as format arguments. A null item name
                // becomes an empty string, and maxLines with an ellipsis keeps the line to one
                // row.
                Text(
                    text = stringResource(R.string.bag_description, *arrayOf(invitation.quantity.toString(), invitation.itemInfo.itemName ?: "")),
                    modifier = Modifier.weight(1f),
                    color = AppColors.textSecondary,
                    maxLines = 1, textAlign = TextAlign.Start,
                    overflow = TextOverflow.Ellipsis,
                    style = AppTypography.body
                )
            }

            Dividers.Divider()
            // The closing button is wired to cancelOnClick.
            ActionButton(cancelOnClick)
        }
    }
}

@Composable
fun ConfirmDialog(mainBtnOnClick: () -> Unit, onDismissReq: () -> Unit) {
    // The positive button runs mainBtnOnClick, and dismissal goes to onDismissReq. The confirm
    // label is passed through the dialogTitle parameter.
    UiHelpers.ActionButtonBar(
        R.string.invite_dialog_title,
        R.string.invite_dialog_message,
        btnOnlickListener = { mainBtnOnClick() },
        dialogTitle = R.string.yes_i_want_to_go,
        dismissDialog = onDismissReq
    )
}

@Composable
fun DismissDialog(onDismissReq: () -> Unit) {
    // Both the positive button and dismissal call onDismissReq, so the caller cannot tell them
    // apart.
    UiHelpers.ActionButtonBar(
        R.string.cancel_invite_dialog_title,
        R.string.cancel_invite_dialog_message,
        btnOnlickListener = onDismissReq,
        dialogTitle = R.string.yes_cancel_my_invite,
        pictureId = R.drawable.deliveries_icon,
        dismissDialog = onDismissReq
    )
}

@Composable
fun HighlightBox(translateAd: Boolean) {
    Popup(alignment = Alignment.BottomStart) {
        // The outer box adds a 3dp shadow with all four corners rounded 16dp, and clip = true
        // clips the content to that shape.
        Box(modifier = Modifier
            .shadow(
                elevation = 3.dp,
                shape = RoundedCornerShape(
                    topEnd = 16.dp,
                    topStart = 16.dp,
                    bottomEnd = 16.dp,
                    bottomStart = 16.dp
                ),
                clip = true
            )) {
            // This inner clip rounds only the top corners. The bottom corners follow the outer
            // box's shape.
            Box(modifier = Modifier
                .clip(shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))) {
                // The background image crops to fill the box; matchParentSize lets the text row
                // below decide the box's size.
                Image(painter = painterResource(id = R.drawable.best_offer_highlight_background),
                    contentDescription = "highlight background",
                    Modifier
                        .matchParentSize()
                        .fillMaxWidth()
                        .height(70.dp) // height of the content
                        .wrapContentWidth(),
                    contentScale = ContentScale.Crop
                )
                // translateAd picks the translated title resource instead of the default one.
                val text = if (translateAd) R.string.best_offer_title_translation else R.string.best_offer_title
                Row(verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Center,
                    modifier = Modifier.matchParentSize()) {
                    Text(text = stringResource(text), color = Color.White,
                        style = TextStyle(
                            textAlign = TextAlign.Center,
                            fontSize = 15.sp, fontWeight = FontWeight.Bold)
                    )
                }
            }
        }
    }
}

@Composable
fun ShowStateDialog(showState: MutableState<Boolean>) {
    // The dialog exists only while the state is true. Both the button and dismissal set it to
    // false, which removes the dialog on the next recomposition.
    if (showState.value) {
        UiHelpers.ActionButtonBar(
            R.string.invite_mistake_dialog_title,
            R.string.invite_mistake_dialog_message,
            btnOnlickListener = { showState.value = false },
            dialogTitle = R.string.yes_cancel_my_invite,
            pictureId = R.drawable.deliveries_icon,
            dismissDialog = { showState.value = false }
        )
    }
}

@Composable
private fun CancelButton(isMainScreen: Boolean, cancelOnClick: () -> Unit) {
    // The button fills the width with 16dp padding and is at least 44dp tall.
    // RoundedCornerShape(20) is a percentage of the button's size, not dp.
    Button(modifier = Modifier
        .padding(16.dp)
        .defaultMinSize(minHeight = 44.dp)
        .fillMaxWidth(),
        shape = RoundedCornerShape(20),
        onClick = { cancelOnClick() }, colors = ButtonDefaults.buttonColors(containerColor = AppColors.primary)) {
        // isMainScreen switches between two cancel labels.
        val text = if (isMainScreen) R.string.cancel_accept_this_invite else R.string.cancel_invite

        Row(horizontalArrangement = Arrangement.Center) {
            Text(text = stringResource(id = text), color = Color.White,
                style = TextStyle(textAlign = TextAlign.Center,
                    fontSize = 14.sp, fontWeight = FontWeight.Bold)
            )
        }
    }
}

@Composable
fun IconTextButton(
    onClick: () -> Unit
) {
    // The whole column, icon plus caption, is one click target.
    Column(modifier = Modifier.clickable(
            onClick = { onClick() }
        ),
        horizontalAlignment = Alignment.CenterHorizontally) {
        Image(painter = painterResource(id = R.drawable.check_icon), contentDescription = null,
            colorFilter = ColorFilter.tint(AppColors.primary)
        )
        Text(text = stringResource(id = R.string.close), modifier = Modifier.padding(top = 5.dp), color = AppColors.textSecondary, style = AppTypography.caption)
    }
}

/**
 * The invitation screen's building blocks that callers reach as members of InvitationComposables.
 */
object InvitationComposables {

    /*
     * Composables for the order detail rows, the titled switch row, the order popup card,
     * the error and dismissible dialogs, the swiper reset, the highlighted card and the
     * main action button.
     */
    @Composable
    fun DetailRow(
        @StringRes title: Int, value: String?,
        strike: Boolean = false, isFavList: Boolean = false,
        redProduct: Boolean = false,
        noCollect: Boolean = false,
        onClickRedBag: (() -> Unit)? = null
    ) {
        // The icon tint follows strike, and the connector tint follows isFavList, independently of
        // each other.
        val SPACER_TITLE = if (strike) AppColors.iconActive else AppColors.iconInactive
        val SPACER_DESC = if (isFavList) AppColors.iconActive else AppColors.iconInactive

        Row {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                Image(
                    painter = painterResource(id = R.drawable.ic_divider_dots),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    colorFilter = ColorFilter.tint(SPACER_TITLE)
                )
                // Vertical connector line below the icon
                if (!redProduct && !noCollect) {
                    Spacer(modifier = Modifier
                        .width(2.dp)
                        .height(57.dp)
                        .padding(top = 2.dp, bottom = 2.dp)
                        .background(SPACER_DESC, RoundedCornerShape(2.dp)))
                }
            }
            Column(modifier = Modifier.padding(start = 16.dp)) {
                Text(
                    text = stringResource(id = title),
                    color = AppColors.textPrimary,
                    style = AppTypography.labelStyle
                )
                Row {
                    // A null value shows an empty line, so the title keeps its place.
                    Text(
                        text = value ?: "",
                        color = AppColors.textSecondary,
                        style = AppTypography.bodyStyle
                    )

                    // Only redProduct rows get the pin icon. A tap calls onClickRedBag when it is
                    // non-null and otherwise does nothing.
                    if (redProduct) {
                        Image(
                            painter = painterResource(id = R.drawable.ic_vu_pin),
                            contentDescription = null,
                            modifier = Modifier
                                .padding(start = 12.dp)
                                .clickable { onClickRedBag?.invoke() }
                        )
                    }
                }
            }
        }
    }

    @JvmStatic
    @Composable
    fun TitledDescriptionRow(
        title: String,
        description: String,
        check: Boolean,
        onClick: (Boolean) -> Unit
    ) {
        Box(
            modifier = Modifier
                .padding(horizontal = 24.dp, vertical = 20.dp)
                .fillMaxWidth()
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
            ) {
                // weight(1f) gives the text column all the width the switch does not use, which
                // keeps the switch at the end.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(end = 8.dp)
                        .weight(1f)
                ) {
                    Text(
                        text = title,
                        color = AppColors.textPrimary,
                        textAlign = TextAlign.Start,
                        style = AppTypography.titleStyle
                    )
                    Spacer(modifier = Modifier.size(8.dp))
                    Text(
                        text = description,
                        color = AppColors.textSecondary,
                        textAlign = TextAlign.Start,
                        style = AppTypography.bodyStyle
                    )
                }
                // The switch holds no state of its own. onClick gets the requested new value, and
                // the caller must pass it back as check for the switch to move.
                Switch(
                    checked = check,
                    onCheckedChange = { onClick(it) },
                    modifier = Modifier.wrapContentWidth(),
                    colors = SwitchDefaults.colors(
                        checkedThumbColor = AppColors.cardBackground,
                        checkedTrackColor = AppColors.brandPrimary,
                        checkedBorderColor = AppColors.brandPrimary,
                        checkedIconColor = AppColors.cardBackground,
                        uncheckedThumbColor = AppColors.neutralLight,
                        uncheckedTrackColor = AppColors.neutralLight,
                        uncheckedBorderColor = AppColors.neutralBorder,
                        uncheckedIconColor = AppColors.neutralDark,
                        disabledCheckedThumbColor = AppColors.neutralDark
                    )
                )
            }
        }
    }

    @Composable
    fun ErrorDialog(showState: MutableState<Boolean>) {
        // The dialog shows while the state is true. Confirm and dismiss both set it to false.
        if (showState.value) {
            AlertDialogShell(
                title = R.string.order_error_title,
                message = R.string.order_error_message,
                buttonText = 2132019249,
                onConfirm = { showState.value = false },
                onDismiss = { showState.value = false },
                icon = 2131231069
            )
        }
    }

    @Composable
    fun DismissibleDialog(
         textId: Int, onDismissReq: () -> Unit
    ) {
        // The message comes from the caller's textId. The title, button and icon are fixed, and
        // confirm and dismiss both call onDismissReq.
        AlertDialogShell(
            title = R.string.no_available_orders_title,
            message = textId,
            buttonText = 2132019249,
            onConfirm = onDismissReq,
            onDismiss = onDismissReq,
            icon = 2131231689
        )
    }

    fun resetSwiperProgress(swiper: OrderSwiper) {
        // The property animator drives the swiper's progress from its current value down to 0 over
        // 500ms, easing out. It sets the value through the view's progress property by name.
        ObjectAnimator.ofInt(swiper, "progress", swiper.progress, 0).apply {
            duration = 500L
            interpolator = DecelerateInterpolator()
            start()
        }
        // This runs right after start() returns, while the property animator is still running.
        swiper.clearAnimation()
    }

    @Composable
    fun ActionButton(onClick: () -> Unit) {
        // Main action button
        Button(
            onClick = { onClick() },
            modifier = Modifier
                .padding(16.dp)
                .defaultMinSize(minHeight = 44.dp)
                .fillMaxWidth(),
            enabled = true,
            shape = RoundedCornerShape(20.dp),
            colors = ButtonDefaults.buttonColors(containerColor = AppColors.brandPrimary)
        ) {
            Text(text = stringResource(R.string.collect_bag_button_text),
                style = AppTypography.titleStyle)
        }
    }

    // Excerpt from a larger class: this part holds the Compose building blocks of the
    // invitation screen (icon with text, status, dialogs, countdown button and notification toggles).
    // Members from other parts that this excerpt calls:
    //   fun TitledDescriptionRow(title: String, description: String, checked: Boolean, onToggle: (Boolean) -> Unit)
    //   fun ActionButton(enabled: Boolean, onClick: () -> Unit)
    //   val invitationStateContent: content shown for each invitation state
    //   val cardContent: content of the card in Divider2

    /** The invitation's main button: shares the order's link again while the invitation waits for a friend. */
    @Composable
    fun ActionButton(enabled: Boolean, onClick: () -> Unit) {
        // The enabled flag comes from the caller. InvitationStatus sets it to true only for a
        // PENDING invitation.
        Button(
            onClick = { onClick() },
            modifier = Modifier.padding(16.dp).defaultMinSize(minHeight = 44.dp).fillMaxWidth(),
            enabled = enabled,
            shape = RoundedCornerShape(20.dp),
            colors = ButtonDefaults.buttonColors(containerColor = AppColors.brandPrimary)
        ) {
            Text(text = stringResource(R.string.invitation_share), style = AppTypography.titleStyle)
        }
    }

    /** What the sharing tab says for each state of the invitation (none yet, waiting, taken, withdrawn). */
    val invitationStateContent: @Composable AnimatedContentScope.(InvitationState?) -> Unit = { state ->
        Text(
            stringResource(
                when (state) {
                    // The when expression must cover null and every InvitationState value. Adding
                    // a new state stops this from compiling until it gets a text.
                    null -> R.string.invitation_state_none
                    InvitationState.PENDING -> R.string.invitation_state_pending
                    InvitationState.ACCEPTED -> R.string.invitation_state_accepted
                    InvitationState.DISABLED -> R.string.invitation_state_disabled
                }
            ),
            Modifier.padding(horizontal = 24.dp),
            color = AppColors.textPrimary,
            style = AppTypography.body
        )
    }
    @Composable
    fun InvitationStatus(
        invitation: Invitation?,
        onClick: () -> Unit
    ) {
        Spacer(modifier = Modifier.height(24.dp))

        // AnimatedContent animates from the old text to the new one whenever invitation?.state
        // changes. A null invitation counts as the null state.
        AnimatedContent(
            targetState = invitation?.state,
            label = "",
            content = invitationStateContent
        )

        Separator()

        // Sharing is possible only while the invitation is PENDING; in every other state the
        // button shows but is disabled.
        ActionButton(
            enabled = invitation?.state == InvitationState.PENDING,
            onClick
        )
    }

    @JvmStatic
    @Composable
    fun IconWithText(
        @DrawableRes iconRes: Int,
        @StringRes textRes: Int
    ) {
        Row(
            modifier = Modifier.padding(start = 24.dp, end = 24.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon takes its own width plus a 16dp end gap, and the text fills the rest of the
            // row, vertically centred.
            Image(
                painter = painterResource(iconRes),
                contentDescription = null,
                modifier = Modifier.padding(end = 16.dp)
            )
            Text(
                stringResource(textRes),
                color = AppColors.textPrimary,
                textAlign = TextAlign.Start,
                style = AppTypography.body
            )
        }
    }

    @JvmStatic
    @Composable
    fun SimpleTwoButtonDialog(
        mainBtnOnClick: () -> Unit,
        secondBtnOnClick: () -> Unit,
        onDismissReq: () -> Unit
    ) {
        // Each button forwards to its own callback, and dismissal goes to onDismissReq. The accent
        // colour marks the OK button, and a primary container colour is set.
        TwoButtonDialog(
            titleRes = 2132017382,
            okBtnTextRes = 2132017381,
            okBtnColor = AppColors.accent,
            mainBtnOnClick = { mainBtnOnClick() },
            negativeBtnTextRes = 2132017380,
            secondBtnOnClick = { secondBtnOnClick() },
            containerColor = AppColors.primary,
            dismissReq = onDismissReq
        )
    }

    @JvmStatic
    @Composable
    fun TitledTwoButtonDialog(
        mainBtnOnClick: () -> Unit,
        secondBtnOnClick: () -> Unit,
        onDismissReq: () -> Unit
    ) {
        // The same two-button layout adds a body text and leaves the container colour at
        // TwoButtonDialog's default.
        TwoButtonDialog(
            titleRes = R.string.ensure_does_not_reveal_info_next,
            textRes = R.string.ensure_does_not_reveal_info,
            okBtnTextRes = R.string.to_settings,
            okBtnColor = AppColors.accent,
            mainBtnOnClick = { mainBtnOnClick() },
            dismissReq = onDismissReq,
            negativeBtnTextRes = R.string.not_now,
            secondBtnOnClick = { secondBtnOnClick() }
        )
    }

    @Composable
    fun DismissibleDialog(onDismissReq: () -> Unit) {
        // This is a single-action dialog with an illustration. Both the OK button and dismissal
        // call onDismissReq.
        TwoButtonDialog(
            dismissReq = onDismissReq,
            mainBtnOnClick = onDismissReq,
            okBtnTextRes = 2132019249,
            titleRes = R.string.grant_permission_exactly,
            textRes = R.string.grant_permission_exactly_info,
            illuRes = R.drawable.illustration_missing_perm
        )
    }

    @Composable
    fun InfoDismissDialog(onDismissReq: () -> Unit) {
        // This uses the same single-action pattern as the permission dialog above, with reminder
        // texts and illustration.
        TwoButtonDialog(
            dismissReq = onDismissReq,
            mainBtnOnClick = onDismissReq,
            okBtnTextRes = 2132019249,
            titleRes = R.string.reminders,
            textRes = R.string.auto_reminders_info,
            illuRes = R.drawable.illustration_reminders
        )
    }

    @Composable
    fun ClickableIconButton(
        onClick: () -> Unit
    ) {
        // The arrow icon and its caption form one clickable column.
        Column(
            modifier = Modifier
                .clickable { onClick() },
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painterResource(R.drawable.arrow_forward),
                null
            )
            Text(
                stringResource(R.string.delete),
                modifier = Modifier.padding(top = 5.dp),
                color = AppColors.textPrimary,
                style = AppTypography.label
            )
        }
    }

    @Composable
    fun OrderCountdownButton(
        remainingCountdownTime: Long?,
        orderType: OrderType,
        orderCurrentlyBooked: Boolean?,
        onClick: () -> Unit,
        modifier: Modifier = Modifier
    ) {
        // Nothing is shown until both the countdown and the booking state are known
        if (remainingCountdownTime == null || orderCurrentlyBooked == null) {
            return
        }
        // A positive remaining time is shown as hours, minutes and seconds. For example, 3,723,000
        // ms gives 1 hour, 62 − 60 = 2 minutes and 3723 − 3720 = 3 seconds, so "01:02:03". With
        // 100 or more hours, the hours field grows past two digits.
        val text = if (remainingCountdownTime > 0) {
            stringResource(R.string.time_until_expiration) + " " + String.format(
                Locale.getDefault(),
                "%02d:%02d:%02d",
                TimeUnit.MILLISECONDS.toHours(remainingCountdownTime),
                TimeUnit.MILLISECONDS.toMinutes(
                    remainingCountdownTime
                ) - TimeUnit.HOURS.toMinutes(
                    TimeUnit.MILLISECONDS.toHours(
                        remainingCountdownTime
                    )
                ),
                TimeUnit.MILLISECONDS.toSeconds(
                    remainingCountdownTime
                ) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(remainingCountdownTime))
            )
        } else {
            // Zero or negative time switches to a fixed label: CHARITY orders get their own text,
            // and every other type gets the plain pickup text.
            when (orderType) {
                OrderType.CHARITY -> stringResource(R.string.pick_up_in_next_48h)
                else -> stringResource(R.string.pickup)
            }
        }
        // The button is enabled exactly when orderCurrentlyBooked is true. The caller's modifier
        // is the base, and padding and size are chained onto it.
        Button(
            onClick = { onClick() },
            modifier = modifier
                .padding(16.dp)
                .defaultMinSize(minHeight = 44.dp)
                .fillMaxWidth(),
            enabled = orderCurrentlyBooked,
            shape = RoundedCornerShape(20),
            colors = ButtonDefaults.buttonColors(
                containerColor = AppColors.primary
            ),
            content = {
                OrderComposables(
                    text = text,
                    isTitle = true
                )
            }
        )
    }

    @Composable
    fun showConfirmDialog(
        title: String?,
        time: String?,
        positiveAction: () -> Unit,
        negativeAction: () -> Unit,
        onDismissReq: () -> Unit,
    ) {
        val context = LocalContext.current
        // The body text has three parts: an intro paragraph, a bold line with the title and the
        // formatted time, and a closing question.
        val text = buildAnnotatedString {
            append(stringResource(R.string.please_ensure_septhen) + "\n\n")
            withStyle(
                SpanStyle(
                    fontWeight = FontWeight.Bold,
                ),
            ) {
                append(title + "\n " + DateFormatter.formatDateTime(context, time))
            }
            append("\n\n " + stringResource(R.string.continue_question))
        }
        // Positive and negative buttons go to their own callbacks. Turning off the platform
        // default width lets the dialog choose its own width.
        UiHelpers.ActionButtonBar(
            titleRes = R.string.attendance,
            text = text,
            positiveTextRes = R.string.yes_attendance,
            onPositive = positiveAction,
            negativeTextRes = R.string.no,
            onNegative = negativeAction,
            onDismissRequest = onDismissReq,
            properties = DialogProperties(usePlatformDefaultWidth = false),
        )
    }

    @Composable
    fun showDashedCard() {
        // The stroke width is converted from 3dp to pixels for the current density, because Stroke
        // takes pixels.
        val strokeWidth = with(LocalDensity.current) { 3.dp.toPx() }
        // The dash pattern is 30px drawn, then 20px skipped, starting at phase 0.
        val pathEffect = DashPathEffect(floatArrayOf(30.0f, 20.0f), 0.0f).toComposePathEffect()
        val style = Stroke(width = strokeWidth, pathEffect = pathEffect)

        Box(modifier = Modifier.padding(horizontal = 24.dp)) {
            // The background fill is painted first. drawBehind then draws the gray dashed
            // rectangle over the column's bounds, beneath the content.
            Column(
                modifier = Modifier
                    .background(AppColors.cardBackground, RectangleShape)
                    .drawBehind { drawRect(color = Color.Gray, style = style) },
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Spacer(Modifier.size(16.dp))
                Text(
                    stringResource(2132019272),
                    Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
                    color = AppColors.primaryText,
                    textAlign = TextAlign.Center,
                    style = AppTextStyles.emphasis,
                )
                Spacer(Modifier.size(8.dp))
                Image(painterResource(2131231068), contentDescription = null)
                Spacer(Modifier.size(16.dp))
            }
        }
    }

    @Composable
    fun showIconRow() {
        Column {
            // The three icon-and-text rows are stacked with 24dp gaps.
            IconWithText(2131231277, 2132019273)
            Spacer(Modifier.size(24.dp))
            IconWithText(2131231084, 2132019271)
            Spacer(Modifier.size(24.dp))
            IconWithText(2131231992, 2132019270)
        }
    }

    // Assigned in the object's initializer
    @JvmField
    val buttonColors: ComposableLambda = composableLambdaInstance(-1387316113, false) { composer: Composer, changed: Int ->
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            IconComposable.icon(ComposeResources.painterResource(R.drawable.ic_back_2, 0, composer), null, null, AppColors.headerText, composer, 48, 4)
        } else {
            composer.skipToGroupEnd()
        }
    }

    @JvmStatic
    fun ActionButton(
        labelResId: Int,
        changed: Int,
        composer: Composer,
        onClick: () -> Unit,
        isExpanded: Boolean
    ) {
        // The restart group opened here must be closed by endRestartGroup at the end on every
        // path, including the skip path.
        composer.startRestartGroup(592460640)
        // The changed mask gains bits saying whether labelResId and onClick differ from the last
        // composition. labelResId is asked about only when the caller has not already supplied its
        // bits.
        val changedCombined = (if ((changed and 0x30) == 0) changed or (if (composer.changed(labelResId)) 32 else 16) else changed) or
                (if (composer.changedInstance(onClick)) 256 else 128)

        // The body runs unless the composer sees no relevant change and allows skipping. In that
        // case skipToGroupEnd reuses the previous output.
        if (composer.shouldExecute((changedCombined and 0x93) != 146, changedCombined and 1)) {
            val buttonModifier = AppColors.headerBackground
            val shape = androidx.compose.ui.graphics.RectangleShape
            val modifier = androidx.compose.ui.Modifier
            // The box's modifier gives it the header background colour with a rectangle shape and
            // fills the full width.
            val fillMaxHeight = modifier.background(compose.color(buttonModifier), shape).fillMaxWidth(1.0f)
            val maxWidth = app.compose.layout.Layouts.boxMeasurePolicy(androidx.compose.ui.Alignment.TopStart, false)
            val currentCompositeKeyHash = composer.compositeKeyHashCode
            // The 64-bit composite key hash is folded into an Int by XOR-ing its high and low
            // halves.
            val currentComposerHashCode = (currentCompositeKeyHash xor (currentCompositeKeyHash ushr 32)).toInt()
            val currentCompositionLocalMap = composer.currentCompositionLocalMap
            val materializedModifier = composer.materialize(fillMaxHeight)
            val constructor = app.compose.layout.Layouts.Constructor
            // On the first composition a new layout node is created. Later compositions reuse the
            // node already in the slot table.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            // The measure policy, composition locals and modifier are written onto the node
            // through update, which applies only values that changed.
            ComposeUtils.update(composer, maxWidth, app.compose.layout.Layouts.SetMeasurePolicy)
            ComposeUtils.update(composer, currentCompositionLocalMap, app.compose.layout.Layouts.SetResolvedCompositionLocals)
            val setCompositeKeyHash = app.compose.layout.Layouts.SetCompositeKeyHash
            // The key hash is written only when the node is new or the remembered hash differs
            // from the current one.
            if (composer.inserting || composer.rememberedValue() != currentComposerHashCode) {
                app.compose.snapshot.ComposeUtils.setCompositeKeyHash(currentComposerHashCode, composer, currentComposerHashCode, setCompositeKeyHash)
            }
            ComposeUtils.update(composer, materializedModifier, app.compose.layout.Layouts.SetModifier)
            val columnScope = androidx.compose.foundation.layout.BoxScopeInstance
            // When collapsed, a leading back button aligned to the start edge is composed. The
            // replace group keeps the slot table consistent whichever branch runs.
            if (!isExpanded) {
                composer.startReplaceGroup(-1832081877)
                AnimationSpecs.iconButton(
                    onClick,
                    with(columnScope) { modifier.align(androidx.compose.ui.Alignment.CenterStart) },
                    false,
                    null,
                    null,
                    buttonColors,
                    composer,
                    ((changedCombined shr 6) and 0xe) or 0x180000,
                    60
                )
            } else {
                composer.startReplaceGroup(-1833379320)
            }
            composer.endReplaceGroup()
            // The title is resolved from labelResId, padded vertically by the theme spacing and
            // centred in the box, so it stays in the middle whichever side holds a button.
            val title = OrderComponents.string(labelResId, composer)
            val textStyle = AppTypography.title
            val textColor = AppColors.headerText
            val scoped = with(columnScope) { modifier.padding(vertical = compose.dp(Dimens.spacing)).align(
                androidx.compose.ui.Alignment.Center
            ) }
            TextComposable.text(
                title,
                scoped,
                textColor,
                0L,
                null,
                0L,
                null,
                androidx.compose.ui.text.style.TextAlign.Center,
                0L,
                0,
                false,
                0,
                0,
                null,
                textStyle,
                composer,
                384,
                12582912,
                130040
            )
            // When expanded, a trailing button aligned to the end edge is composed instead. Its
            // icon content wraps onClick and is remembered under a fixed key.
            if (isExpanded) {
                composer.startReplaceGroup(-1831322408)
                AnimationSpecs.iconButton(
                    onClick,
                    with(columnScope) { modifier.align(androidx.compose.ui.Alignment.CenterEnd) },
                    false,
                    null,
                    null,
                    app.compose.snapshot.ComposeUtils.rememberComposableLambda(165069866, ActionLambda(12, onClick), composer),
                    composer,
                    ((changedCombined shr 6) and 0xe) or 0x180000,
                    60
                )
            } else {
                composer.startReplaceGroup(-1833379320)
            }
            composer.endReplaceGroup()
            // endNode closes the layout node started by startReusableNode above.
            composer.endNode()
        } else {
            composer.skipToGroupEnd()
        }

        val endRestartGroup = composer.endRestartGroup()
        // endRestartGroup returns null when this scope needs no restart. Otherwise updateScope
        // registers how to compose it again with the same isExpanded, labelResId, onClick and
        // changed values.
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(ApplicationComponent(isExpanded, labelResId, onClick, changed))
        }
    }

}
