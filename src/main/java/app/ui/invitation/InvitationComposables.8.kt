package app.ui.invitation

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Popup
import com.app.tgtg.R
import com.app.tgtg.model.remote.invitation.OrderDataForInvitation
import com.app.tgtg.model.remote.order.OrderType
import components.Dividers
import dates.DateHelper
import app.ui3.UiHelpers
import pickup.PickupTimes
import theme.AppColors
import theme.AppTypography

@Composable
fun InvitationContent(
    invitation: OrderDataForInvitation,
    cancelOnClick: () -> Unit
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()

    // Flash sales show a live countdown in place of the fixed pickup window.
    val isFlash = invitation.orderType == OrderType.FLASH_SALES
    // Starts empty, so the countdown slot is blank until the ticker writes its first value.
    val ticker = remember { mutableStateOf("") }

    // Null when the invitation has no pickup interval or no end, which makes timeSlot null as
    // well.
    val pickupEndTime = invitation.pickupInterval?.intervalEnd?.let { DateHelper.parseTimestamp(it) }
    val now = System.currentTimeMillis()
    // Milliseconds left until pickup ends, e.g. an end 30 minutes from now gives 1,800,000. It
    // goes negative once the end has passed.
    val timeSlot = pickupEndTime?.minus(now)

    // Keyed on the invitation only. The ticker restarts when a different invitation arrives, not
    // when recomposition reads a newer `now`, so it keeps the timeSlot taken at its first launch.
    LaunchedEffect(invitation) {
        itemCountdownTicker(timeSlot, scope, ticker)
    }

    Column {
        Spacer(Modifier.height(12.dp))
        // Every row shares these 24dp side insets so the columns line up. Per-row top gaps are
        // chained after it.
        val rowModifier = Modifier
            .padding(
                start = 24.dp,
                end = 24.dp
            )
            .wrapContentHeight()
        Spacer(Modifier.size(24.dp))
        Column {
            Row(rowModifier) {
                Text(
                    stringResource(R.string.order_invite_title),
                    color = AppColors.textPrimary,
                    textAlign = TextAlign.Start,
                    style = AppTypography.heading,
                    modifier = Modifier
                        .weight(1f)
                )

                // Both texts take weight 1f, so the title and the sale type each get half the row.
                Text(text = if (isFlash) stringResource(id = R.string.flash_sale_title) else stringResource(
                    id = R.string.surprise_bag_title), color = AppColors.textPrimary, textAlign = TextAlign.End, style = AppTypography.heading, modifier = Modifier.weight(1f))
            }

            Row(rowModifier.padding(top = 2.dp)) {
                Text(text = DateHelper.formatDate(context, invitation.pickupInterval?.intervalStart), color = AppColors.textSecondary, textAlign = TextAlign.Start, style = AppTypography.body, modifier = Modifier.weight(1f))
                // Computed even for flash sales, where only the ticker is shown.
                val pickupText = PickupTimes.formatPickupInterval(
                    PickupTimes.isLocalTimeZone(invitation.storeInfo.storeTimezone),
                    pickupInterval = invitation.pickupInterval,
                    timeZone = invitation.storeInfo.storeTimezone
                )
                Column(modifier = Modifier.weight(1f), horizontalAlignment = Alignment.End) {
                    if (isFlash) {
                        Text(text = ticker.value, color = AppColors.primary,
                            textAlign = TextAlign.End, style = AppTypography.countdown)
                    } else {
                        Text(text = pickupText.toString(), color = AppColors.textSecondary,
                            textAlign = TextAlign.End, style = AppTypography.body)
                    }
                    // The next-day caption appears whenever the store time zone is not treated as
                    // local, under either the countdown or the interval.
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
                // The format arguments are passed in order: quantity first, then item name. Kept
                // to one line and ellipsized so a long name cannot push the divider down.
                Text(
                    text = stringResource(R.string.bag_description, *arrayOf(invitation.quantity.toString(), invitation.itemInfo.itemName.toString())),
                    modifier = Modifier.weight(1f),
                    color = AppColors.textSecondary,
                    maxLines = 1, textAlign = TextAlign.Start,
                    overflow = TextOverflow.Ellipsis,
                    style = AppTypography.body
                )
            }

            Dividers.Divider()
            ActionButton(cancelOnClick)
        }
    }
}

@Composable
fun ConfirmDialog(mainBtnOnClick: () -> Unit, onDismissReq: () -> Unit) {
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
    // Confirm and dismiss both call onDismissReq, so either choice closes the dialog the same way.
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
        // With clip = true, the shadow shape also clips everything inside to 16dp corners on all
        // four sides.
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
            Box(modifier = Modifier
                .clip(shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))) {
                // Crop scaling fills the box without stretching the background art.
                Image(painter = painterResource(id = R.drawable.best_offer_highlight_background),
                    contentDescription = "highlight background",
                    Modifier
                        .matchParentSize()
                        .fillMaxWidth()
                        .height(70.dp) // height of the content
                        .wrapContentWidth(),
                    contentScale = ContentScale.Crop
                )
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
    // The dialog is composed only while the flag is true. Both buttons clear it, which removes the
    // dialog on the next recomposition.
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
    // The 44dp minimum keeps the tap target usable. RoundedCornerShape(20) is a percentage of the
    // shorter side, so at 44dp high the corners are about 8.8dp.
    Button(modifier = Modifier
        .padding(16.dp)
        .defaultMinSize(minHeight = 44.dp)
        .fillMaxWidth(),
        shape = RoundedCornerShape(20),
        onClick = { cancelOnClick() }, colors = ButtonDefaults.buttonColors(containerColor = AppColors.primary)) {
        // The label depends on the screen: the main screen offers declining the invite, elsewhere
        // cancelling it.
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
    // The whole column is clickable, so the icon and its label form one tap target.
    Column(modifier = Modifier.clickable(
            onClick = { onClick() }
        ),
        horizontalAlignment = Alignment.CenterHorizontally) {
        // No content description because the "close" label beside it already names the action.
        Image(painter = painterResource(id = R.drawable.check_icon), contentDescription = null,
            colorFilter = ColorFilter.tint(AppColors.primary)
        )
        Text(text = stringResource(id = R.string.close), modifier = Modifier.padding(top = 5.dp), color = AppColors.textSecondary, style = AppTypography.caption)
    }
}
