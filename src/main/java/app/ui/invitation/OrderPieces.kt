package app.ui.invitation

import android.text.format.DateUtils
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.clickable
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.experiment.DateFormatter
import app.ui.inforow.InfoRow
import app.ui.position.trackPosition
import com.app.tgtg.R
import com.app.tgtg.feature.orderview.OrderRedeemer
import com.app.tgtg.model.remote.invitation.Invitation
import com.app.tgtg.model.remote.invitation.InvitationState
import com.app.tgtg.model.remote.item.response.PackagingOptions
import com.app.tgtg.model.remote.order.Order
import com.app.tgtg.model.remote.order.OrderType
import com.app.tgtg.model.remote.payment.Price
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import redeem.RedeemListener
import theme.AppColors
import theme.AppTypography

/*
 * The pieces that the order screen's composables (InvitationComposables.kt) call in this package and that no file
 * declared.
 */

/** A refund's message with its day. */
@Composable
fun MessageText(textRes: Int, date: String) {
    Text(stringResource(textRes, date), Modifier.padding(horizontal = 24.dp, vertical = 8.dp), color = AppColors.textPrimary,
        style = AppTypography.body)
}

/** When the refund reaches the bank: [date] plus the bank's [days]. */
@Composable
fun ExpiryRow(titleRes: Int, date: String?, days: Int, secondRow: Boolean = false) {
    val until = date?.takeIf { it.isNotEmpty() }?.let {
        DateFormatter.format(java.time.ZonedDateTime.parse(it).plusDays(days.toLong()).toInstant().toString())
    }
    InfoRow(titleRes, until, highlighted = !secondRow, compact = secondRow)
}

/** The refund's note: the days the bank takes, with a button that closes it. */
@Composable
fun ExpiryNotice(date: String, days: Int, onDismiss: () -> Unit) {
    Column(Modifier.padding(horizontal = 24.dp, vertical = 8.dp)) {
        Text(stringResource(R.string.order_refund_bank_days, days), color = AppColors.textSecondary, style = AppTypography.body)
        OutlinedButton(onClick = onDismiss) { Text(stringResource(R.string.close)) }
    }
}

/** Hides the popup after a few seconds. */
suspend fun dismissLater(show: MutableState<Boolean>) {
    delay(3000)
    show.value = false
}

/** The popup's message while [show] holds. */
@Composable
fun PopupMessage(show: MutableState<Boolean>) {
    if (show.value) Text(stringResource(R.string.order_popup_message), Modifier.padding(16.dp), color = AppColors.white)
}

/** The order's tabs: the order itself and its sharing with a friend. */
@Composable
fun InvitationTabItems(
    titles: List<String>,
    onTabClick: (() -> Unit)?,
    tabState: MutableState<Boolean>?,
    invitation: Invitation?,
    onInviteTabClick: (() -> Unit)?,
    selectedTab: MutableIntState,
    resetOnDisable: MutableState<Boolean>,
) {
    titles.forEachIndexed { index, title ->
        Tab(
            selected = selectedTab.intValue == index,
            onClick = {
                selectedTab.intValue = index
                tabState?.value = index == 1
                // A disabled invitation shown again falls back to the order once it changes.
                if (invitation?.state == InvitationState.DISABLED) resetOnDisable.value = index == 1
                if (index == 1) onInviteTabClick?.invoke() else onTabClick?.invoke()
            },
            text = { Text(title) },
        )
    }
}

/**
 * The sharing tab: the invitation's state and its button; an order not shared yet, or whose invitation was
 * withdrawn, offers to share it ([onDetailsClick]).
 */
@Composable
fun InvitationDetails(invitation: Invitation?, onDetailsClick: (() -> Unit)?) {
    Column(Modifier.fillMaxWidth()) {
        if (invitation == null || invitation.state == InvitationState.DISABLED) {
            InvitationComposables.showIconRow()
            Button(
                onClick = { onDetailsClick?.invoke() },
                modifier = Modifier.fillMaxWidth().padding(16.dp),
                colors = ButtonDefaults.buttonColors(containerColor = AppColors.brandPrimary),
            ) { Text(stringResource(R.string.invitation_share)) }
        } else {
            InvitationComposables.InvitationStatus(invitation) { onDetailsClick?.invoke() }
        }
    }
}

/** Counts the time left down to nothing, a second at a time, handing on each value as text. */
fun CoroutineScope.runTimeThings(millis: Long?, onComplete: (String) -> Unit) {
    val start = millis ?: return
    launch {
        var left = start
        while (left > 0) {
            onComplete(DateUtils.formatElapsedTime(left / 1000))
            delay(1000)
            left -= 1000
        }
        onComplete("")
    }
}

/** The invitation's countdown: [ticker] holds the time left. */
fun itemCountdownTicker(timeSlot: Long?, scope: CoroutineScope, ticker: MutableState<String>) =
    scope.runTimeThings(timeSlot) { ticker.value = it }

/** The collect button of an active order, with its countdown or pick-up text (the countdown button). */
@Composable
fun OrderActionButton(timeBeforePickUp: Long?, orderType: OrderType, buttonIsEnabled: Boolean?, onClick: () -> Unit,
                      modifier: Modifier) =
    InvitationComposables.OrderCountdownButton(timeBeforePickUp, orderType, buttonIsEnabled, onClick, modifier.testTag("collect"))

/** A parcel's tracking link, where the order has one ([show]). */
@Composable
fun TrackOrderButton(show: Boolean, timeBeforePickUp: Long?, enabled: Boolean?, onTrack: () -> Unit, modifier: Modifier?,
                     containerPosition: MutableState<LayoutCoordinates?>) {
    if (!show) return
    Text(
        stringResource(R.string.order_track),
        (modifier ?: Modifier).fillMaxWidth().padding(16.dp).trackPosition(containerPosition)
            .clickable(enabled = enabled != false) { onTrack() },
        color = AppColors.link, textAlign = TextAlign.Center, style = AppTypography.link,
    )
}

/** A payment split between the card and a voucher: the card's part, then the voucher's. */
@Composable
fun PriceRow(paymentMode: String?, priceWithExternalProvider: Price?, priceWithVoucher: Price?) =
    PriceRow(paymentMode ?: "", priceWithExternalProvider, priceWithVoucher)

/** A button's text: its label (white, centred) or, otherwise, a caption. */
@Composable
fun OrderComposables(text: String, isTitle: Boolean) = app.order.ui.OrderComposables(text, if (isTitle) 1 else 5).Content()

/** The order header's countdown button. */
@Composable
fun OrderCountdownButton(orderId: Long?, type: OrderType, canCancel: Boolean?, cancelOrder: () -> Unit) =
    InvitationComposables.OrderCountdownButton(orderId, type, canCancel, cancelOrder)

/** The invitation's main button. */
@Composable
fun ActionButton(onClick: () -> Unit) = InvitationComposables.ActionButton(onClick)

/** A collected order's rating: five stars, a tap on one rates the order with it. */
@Composable
fun Order.ratingPrompt(submitRating: (Int) -> Unit) {
    Column(Modifier.fillMaxWidth().padding(16.dp)) {
        Text(stringResource(R.string.order_rate_prompt, itemName ?: ""), color = AppColors.textPrimary, style = AppTypography.headingSmall)
        Row {
            (1..5).forEach { stars ->
                Text("★", Modifier.padding(8.dp).testTag("star$stars").clickable { submitRating(stars) }, color = AppColors.warning,
                    style = AppTypography.title)
            }
        }
    }
}

/** The text of what a store asks its customers to bring. */
val PackagingOptions.stringId: Int
    get() = when (this) {
        PackagingOptions.BAG_ALLOWED -> R.string.packaging_bag_allowed
        PackagingOptions.MUST_BRING_BAG -> R.string.packaging_must_bring_bag
        PackagingOptions.MUST_BRING_PACKAGING -> R.string.packaging_must_bring_packaging
        PackagingOptions.CANT_BRING_ANYTHING -> R.string.packaging_cant_bring_anything
        PackagingOptions.ADDITIONAL_CHARGES_MAY_APPLY, PackagingOptions.ADDITIONAL_CHARGES_MANDATED -> R.string.packaging_additional_charges
        PackagingOptions.UNKNOWN, PackagingOptions.FIRST, PackagingOptions.SECOND, PackagingOptions.THIRD -> R.string.packaging_unknown
    }

/**
 * The redeem sheet: the order and the slider that the user swipes across to collect it; a release short of the end
 * sets the slider back.
 */
@Composable
fun RedeemSheetContent(modifier: Modifier, order: Order?, scope: CoroutineScope, onDismiss: () -> Unit, selectedIndex: Int,
                       redeemListener: RedeemListener) {
    Column(modifier.fillMaxWidth().padding(24.dp)) {
        Text(stringResource(R.string.order_swipe_to_collect), color = AppColors.textPrimary, style = AppTypography.heading)
        Text(stringResource(R.string.number_of_items_with_store_name, order?.quantity?.toString() ?: "", order?.itemName ?: ""),
            color = AppColors.textSecondary, style = AppTypography.body)
        AndroidView(
            // The first commit's slider: a release above 95 collects; short of it the slider goes back to the start.
            factory = { context -> OrderRedeemer(context).apply { this.redeemListener = redeemListener } },
            modifier = Modifier.fillMaxWidth().padding(vertical = 24.dp).testTag("swiper"),
        )
    }
}
