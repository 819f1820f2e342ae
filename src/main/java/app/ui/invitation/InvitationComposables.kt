@file:JvmName("InvitationComposables")

package app.ui.invitation

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.CancellingEntity
import com.app.tgtg.model.remote.item.response.PaymentState
import com.app.tgtg.model.remote.order.Order
import com.app.tgtg.model.remote.order.OrderState
import com.app.tgtg.model.remote.order.OrderType
import com.app.tgtg.model.remote.payment.Price
import com.google.android.gms.internal.measurement.D1_2
import app.experiment.DateFormatter
import theme.Colors
import theme.SpanStyles
import theme.Typography

/**
 * The card has no content, so only its container colour, border and elevation are visible.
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

@Composable fun PriceRow(label: String, firstPrice: Price?, finalPrice: Price?) {
    // Shared start and end padding. Each Text below adds its own top padding on top of this
    // modifier without changing it.
    val rowModifier = Modifier.padding(start = 24.dp, end = 24.dp).wrapContentHeight()
    Text(stringResource(R.string.strDeal), rowModifier.padding(top = 24.dp), Colors.textPrimary,
        textAlign = TextAlign.Start, style = Typography.title)
    // The first-price line is skipped entirely when firstPrice is null.
    firstPrice?.also {
        Text(
            buildAnnotatedString {
                append("$label: ")
                withStyle(SpanStyles.highlight) { append(D1_2.y(it)) }
            },
            rowModifier.padding(top = 2.dp), Colors.textSecondary,
            textAlign = TextAlign.Start, style = Typography.body)
    }
    // Unlike the first price, this line is always drawn, and finalPrice is passed on even when it
    // is null.
    Text(
        buildAnnotatedString {
            append("${stringResource(R.string.rInvitation_final_char)}: ")
            withStyle(SpanStyles.highlight) { append(D1_2.y(finalPrice)) }
        },
        rowModifier.padding(top = 2.dp), Colors.textSecondary,
        textAlign = TextAlign.Start, style = Typography.body)
}

@Composable fun OrderHeader(orderId: Long?, type: OrderType, canCancel: Boolean?, cancelOrder: () -> Unit) {
    // Starts at 0×0, so the first frame has a zero-height gradient until onSizeChanged stores the
    // measured size and triggers recomposition.
    var headerSize by remember { mutableStateOf(IntSize(0, 0)) }
    // The gradient runs over the measured height of the header.
    Column(
        Modifier.background(
                Brush.verticalGradient(listOf(Colors.accent, Colors.surface), startY = 0f,
                    endY = headerSize.height.toFloat()))
            .onSizeChanged { headerSize = it }
    ) {
        Spacer(Modifier.height(12.dp))
        Row(Modifier.fillMaxWidth(), Arrangement.Center, Alignment.CenterVertically) {
            OrderCountdownButton(orderId, type, canCancel, cancelOrder)
        }
    }
}

/**
 * Branch order matters: a reinstated voucher is matched on payment state before any order state,
 * so a cancelled or refunded order with a reinstated voucher shows only the first block. A null
 * order matches no branch and renders nothing.
 */
@Composable fun RefundStatus(statusForOrder: Order?, dismiss: () -> Unit) {
    when {
        statusForOrder?.paymentState == PaymentState.VOUCHER_REINSTATED -> {
            MessageText(R.string.rSecurity_return_started, DateFormatter.format(statusForOrder.cancelledOrRefundedAtUtc))
            ExpiryRow(R.string.rOrder_bank_notification, statusForOrder.cancelledOrRefundedAtUtc, statusForOrder.expectedBankDays, secondRow = true)
        }
        statusForOrder?.state == OrderState.CANCELLED
                || statusForOrder?.state == OrderState.REFUNDED -> {
            // Falls back to the cancellation or refund time when no support request was created.
            val responseDate = statusForOrder.supportReqCreatedAtUtc ?: statusForOrder.cancelledOrRefundedAtUtc
            MessageText(R.string.rOrder_support_req_created, DateFormatter.format(responseDate))
            ExpiryRow(R.string.rTransfer_response, statusForOrder.cancelledOrRefundedAtUtc, statusForOrder.expectedBankDays)
            // The expiry notice is shown only when a cancellation or refund time exists, even
            // though the rows above are drawn either way.
            statusForOrder.cancelledOrRefundedAtUtc?.apply {
                ExpiryNotice(this, statusForOrder.expectedBankDays) { dismiss() }
            }
        }
        // A candidate order with any other or a null cancelling entity renders nothing.
        statusForOrder?.state == OrderState.CANDIDATE -> when {
            statusForOrder.cancellingEntity == CancellingEntity.SELF -> {
                MessageText(R.string.rSecurity_return_started, DateFormatter.format(statusForOrder.cancelledOrRefundedAtUtc))
                ExpiryRow(R.string.rSecurity_transfer, statusForOrder.cancelledOrRefundedAtUtc, statusForOrder.expectedBankDays)
                statusForOrder.cancelledOrRefundedAtUtc?.apply {
                    ExpiryNotice(this, statusForOrder.expectedBankDays) { dismiss() }
                }
            }
            statusForOrder.cancellingEntity == CancellingEntity.PEER -> {
                MessageText(R.string.rCancellation_by_other, DateFormatter.format(statusForOrder.cancelledOrRefundedAtUtc))
                ExpiryRow(R.string.rSecurity_transfer, statusForOrder.cancelledOrRefundedAtUtc, statusForOrder.expectedBankDays)
                statusForOrder.cancelledOrRefundedAtUtc?.apply {
                    ExpiryNotice(this, statusForOrder.expectedBankDays) { dismiss() }
                }
            }
            statusForOrder.cancellingEntity == CancellingEntity.ADMIN -> {
                // `also` yields the non-null timestamp, so the closed-early message is shown only
                // when no support request exists.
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
    Card(
        Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = Colors.card),
    ) {
        order.ratingPrompt(submitRating)
    }
}
