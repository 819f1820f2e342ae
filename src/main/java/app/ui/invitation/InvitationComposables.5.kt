package app.ui.invitation

import android.graphics.DashPathEffect
import android.text.format.DateUtils
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.asComposePathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.PackagingOptions
import com.app.tgtg.model.remote.order.Order
import com.app.tgtg.model.remote.order.OrderState
import com.google.android.gms.internal.measurement.D1_2
import details.DetailRows
import dialogs.UiHelpers
import dividers.Dividers
import app.experiment.DateFormatter
import info.InfoRows
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import modifiers.trackedBy
import pickup.TimeZones
import rows.ValueRows
import theme.AppColors
import theme.AppTextStyles
import app.item.ui2.OrderStateViews

object InvitationComposables {

    @Composable
    fun showConfirmDialog(
        title: String?,
        time: String?,
        positiveAction: () -> Unit,
        negativeAction: () -> Unit,
        onDismissReq: () -> Unit,
    ) {
        val context = LocalContext.current
        val text = buildAnnotatedString {
            append(stringResource(R.string.please_ensure_septhen) + "\n\n")
            // Only the title and the formatted time are bold; the surrounding prompts keep the
            // default style.
            withStyle(
                SpanStyle(
                    fontWeight = FontWeight.Bold,
                ),
            ) {
                append(title + "\n " + DateFormatter.formatDateTime(context, time))
            }
            append("\n\n " + stringResource(R.string.continue_question))
        }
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
    fun renderOrderDetails(
        order: Order,
        isReady: Boolean,
        showCountdown: Boolean?,
        countdownTime: Long?,
        onOrderCancel: () -> Unit,
        onSetOrderDelivered: () -> Unit,
        onAttendLesson: () -> Unit,
        onInfoClicked: () -> Unit,
        onAddFavorite: MutableState<Boolean>,
        showFavorite: Boolean,
        isDeliveryOrder: MutableState<Boolean>,
    ) {
        val context = LocalContext.current
        val scope = rememberCoroutineScope()
        val countdownText = remember { mutableStateOf("") }

        // Null when the order has no pickup interval or interval end, which disables the countdown
        // below.
        val expiryTime = order.pickupInterval?.intervalEnd?.let { DateFormatter.parseMillis(it) }
        val currentTime = System.currentTimeMillis()
        val remainingTime = expiryTime?.let { it - currentTime }

        val seltaRia = order.isSeltaRia
        // A store in another time zone is never treated as active, whatever the order state.
        val isActive = !TimeZones.isOtherTimeZone(order.storeTimeZone) &&
                (order.state == OrderState.ACTIVE || order.state == OrderState.COLLECTION_DELEGATED)

        // Keyed on order, so the countdown restarts with the remaining time computed in the
        // composition that supplied a new order. Recompositions with the same order do not restart
        // it.
        LaunchedEffect(order) {
            // Keeps the countdown text in step with the time left until the pickup window ends
            val endsIn = remainingTime ?: return@LaunchedEffect
            scope.launch {
                var left = endsIn
                // Ticks once per second and stops when left reaches zero or below; the last text
                // stays shown. For example, endsIn = 90500 shows "01:30", then "01:29" after one
                // second. A null, zero or negative remaining time leaves the text empty.
                while (left > 0) {
                    // formatElapsedTime takes whole seconds, so the millisecond remainder is
                    // dropped.
                    countdownText.value = DateUtils.formatElapsedTime(left / 1000)
                    delay(1000)
                    left -= 1000
                }
            }
        }

        Column {
            Spacer(Modifier.height(12.dp))
            // Shared base for every row; callers chain extra padding onto it without changing it.
            val rowModifier = Modifier.padding(start = 24.dp, end = 24.dp).wrapContentHeight()
            Spacer(Modifier.size(24.dp))
            Column {
                // COLLECTION_DELEGATED orders count as active above but still get the state banner
                // here.
                if (order.state != OrderState.ACTIVE) {
                    OrderStateViews.StateBanner(onOrderCancel, order, rowModifier)
                }
                DetailRows.LabelValueRow(
                    rowModifier,
                    stringResource(2132019284),
                    if (!isReady) stringResource(2132019293) else stringResource(2132019288),
                )
                // Flash-sale orders show the live countdown text as the value, not the pickup
                // window.
                if (seltaRia) {
                    ValueRows.LabeledValue(
                        rowModifier,
                        DateFormatter.formatPickupDate(context, order.pickupInterval?.intervalStart),
                        countdownText.value,
                        isActive,
                        style = AppTextStyles.emphasis.copy(color = AppColors.primaryText),
                    )
                } else {
                    val time = DateFormatter.formatPickupDate(context, order.pickupInterval?.intervalStart)
                    // Before the order is ready this shows the pickup window text; once ready it
                    // shows the order id instead.
                    val date = if (!isReady) {
                        TimeZones.pickupTimeText(isActive, order.pickupInterval, order.storeTimeZone)
                    } else {
                        order.orderId.value
                    }
                    ValueRows.LabeledValue(rowModifier, time, date, isActive)
                }
                DetailRows.LabelValueRow(
                    rowModifier.padding(top = 24.dp),
                    stringResource(2132019292),
                    stringResource(2132019294),
                )
                ValueRows.LabeledValue(
                    rowModifier.padding(top = 2.dp),
                    stringResource(2132019287, order.quantity.toString(), order.itemName.toString()),
                    D1_2.y(order.totalPrice),
                )

                if (!isReady) {
                    // Orders whose packaging option is UNKNOWN get no packaging row.
                    if (order.packagingOption != PackagingOptions.UNKNOWN) {
                        InfoRows.InfoRow(
                            R.string.PackagingOption,
                            order.packagingOption.stringId,
                        )
                    }
                    // Null and empty values both skip the row.
                    if (order.itemCollectionInfo?.isNotEmpty() == true) {
                        InfoRows.InfoRow(
                            R.string.Description,
                            value = order.itemCollectionInfo,
                        )
                    }
                    if (order.foodHandlingInstruction?.isNotEmpty() == true) {
                        InfoRows.InfoRow(
                            R.string.FoodHandling,
                            value = order.foodHandlingInstruction,
                        )
                    }
                    Dividers.Line()
                    val orderType = order.orderType
                    OrderCountdownButton(
                        countdownTime,
                        orderType,
                        showCountdown,
                        onSetOrderDelivered,
                        Modifier.trackedBy(onAddFavorite),
                    )
                    ActionRow(
                        showFavorite,
                        countdownTime,
                        showCountdown,
                        onInfoClicked,
                        null,
                        isDeliveryOrder,
                    )
                    // The whole full-width strip, at least 44dp tall, is the tap target for
                    // onAttendLesson, not only the text.
                    Box(
                        modifier = Modifier
                            .padding(bottom = 16.dp)
                            .defaultMinSize(minHeight = 44.dp)
                            .fillMaxWidth(1.0f)
                            .background(Color.White, RectangleShape)
                            .clickable { onAttendLesson() }
                            .align(Alignment.CenterHorizontally),
                    ) {
                        Text(
                            stringResource(2132019262),
                            Modifier.align(Alignment.Center),
                            color = AppColors.linkText,
                        )
                    }
                } else {
                    // Ready orders show the payment method here instead of the packaging,
                    // description, food handling and action rows.
                    InfoRows.InfoRow(
                        R.string.DeliveryPaymentMethod,
                        value = order.paymentMethodDisplayName,
                    )
                    Spacer(Modifier.size(24.dp))
                }
            }
        }
    }

    @Composable
    fun showDashedCard() {
        // Stroke works in pixels, so the width is converted from dp. At density 2.0 this gives
        // 6px.
        val strokeWidth = with(LocalDensity.current) { 3.dp.toPx() }
        // Dash and gap lengths are raw pixels (30 on, 20 off, starting at phase 0), so unlike the
        // stroke width they do not scale with density.
        val pathEffect = DashPathEffect(floatArrayOf(30.0f, 20.0f), 0.0f).asComposePathEffect()
        val style = Stroke(width = strokeWidth, pathEffect = pathEffect)

        Box(modifier = Modifier.padding(horizontal = 24.dp)) {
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
            IconWithText(2131231277, 2132019273)
            Spacer(Modifier.size(24.dp))
            IconWithText(2131231084, 2132019271)
            Spacer(Modifier.size(24.dp))
            IconWithText(2131231992, 2132019270)
        }
    }
}
