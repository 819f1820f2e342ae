package app.ui.invitation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.experiment.DateFormatter
import theme.AppColors
import theme.AppTypography
import theme.Dimens
import app.ui.content2.OrderTimeZones
import app.ui.divider.TgtgDivider
import app.ui.inforow.InfoRow
import app.ui.infotext.infoTextWithTwoAnnotatedString
import app.ui.orderdetail.OrderDetailRow
import app.ui.position.trackPosition
import app.ui.rating.TGTGStarRating
import app.ui.ticket.DashedTwoWaysTicket
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.PackagingOptions
import com.app.tgtg.model.remote.order.Order
import com.app.tgtg.model.remote.order.OrderState.ACTIVE
import com.app.tgtg.model.remote.order.OrderState.AUTO_REFUNDED
import com.app.tgtg.model.remote.order.OrderState.CANCELLED
import com.app.tgtg.model.remote.order.OrderState.COLLECTION_DELEGATED
import com.app.tgtg.model.remote.order.OrderState.COLLECTION_OFFERED
import com.app.tgtg.model.remote.order.OrderState.NOT_COLLECTED
import com.app.tgtg.model.remote.order.OrderState.REDEEMED
import com.app.tgtg.model.remote.order.OrderState.REFUNDED
import com.app.tgtg.model.remote.order.OrderState.REFUNDED_OR_CANCELLED
import com.google.android.gms.internal.measurement.PriceFormatter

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
    val scope = rememberCoroutineScope()
    // Stays empty until runTimeThings first reports, so the flash-sale timer text is blank at
    // first.
    var timeBeforeItExpires by remember { mutableStateOf("") }
    val pickUpEndTime = order?.pickupInterval?.let { pickupInterval ->
        pickupInterval.intervalEnd?.let { it1 -> DateFormatter.parseToMillis(it1) }
    }
    // Pickup end minus now, so it is negative once the window has passed. For example, an end of
    // 10:30 at 10:00 gives 1,800,000.
    val timeBeforeItExpiresMills = pickUpEndTime?.minus(System.currentTimeMillis())
    val isFlashSale = order?.isSeltaRia ?: false
    val isDonation = order?.isDonation ?: false
    // The countdown is shown only when the store shares the device's time zone and the order is
    // ACTIVE or COLLECTION_DELEGATED.
    val shouldDisplayRemainingTime =
        !OrderTimeZones.isDifferentTimeZone(order?.storeTimeZone) &&
                (order?.state == ACTIVE || order?.state == COLLECTION_DELEGATED)

    // Keyed on order, so the countdown restarts whenever a new order arrives. The remaining millis
    // are taken from the composition that launched it. They are null when the pickup interval has
    // no end.
    LaunchedEffect(order) {
        scope.runTimeThings(
            timeBeforeItExpiresMills,
            onComplete = { timeBeforeItExpires = it }
        )
    }

    Column(Modifier) {
        val infoRomModifier = Modifier.padding(start = 24.dp, end = 24.dp).wrapContentHeight()
        Spacer(Modifier.height(24.dp))

        Column(Modifier) {
            // Every state except ACTIVE gets the ticket, including a null order or a null state.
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
                            if (isDonation) R.string.orders_completed_donated
                            else R.string.orders_completed
                        }

                        // All refund and cancel states share one "canceled" title.
                        REFUNDED_OR_CANCELLED, NOT_COLLECTED, REFUNDED,
                        AUTO_REFUNDED, CANCELLED -> R.string.canceled

                        else -> null
                    }?.let { stringResource(it).uppercase() } ?: ""
                }
            }

            // COLLECTION_OFFERED gets the same subtitle as ACTIVE, but it is left out of the
            // remaining-time rule above.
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
            // Flash-sale formatting applies only to ACTIVE orders. Other flash-sale states fall
            // through to the regular pickup text.
            if (isFlashSale && order?.state == ACTIVE) {
                infoTextWithTwoAnnotatedString(
                    infoRomModifier,
                    DateFormatter.formatFlashSaleStart(context, order.pickupInterval?.intervalStart),
                    timeBeforeItExpires,
                    !OrderTimeZones.isDifferentTimeZone(order.storeTimeZone),
                    style = AppTypography.flashSaleTimer.copy(color = AppColors.flashSaleTimer),
                )
            } else {
                infoTextWithTwoAnnotatedString(
                    infoRomModifier,
                    DateFormatter.formatPickupStart(context, order?.pickupInterval?.intervalStart),
                    when {
                        // The second text depends on the state. ACTIVE and COLLECTION_DELEGATED
                        // get the time-zone indicator, donations get the price, and all others get
                        // the order id.
                        order?.state == ACTIVE || order?.state == COLLECTION_DELEGATED ->
                            OrderTimeZones.getIndicator(
                                OrderTimeZones.isDifferentTimeZone(order.storeTimeZone),
                                order.pickupInterval,
                                order.storeTimeZone
                            )
                        isDonation -> PriceFormatter.format(order?.totalPrice)
                        else -> order?.orderId
                    },
                    shouldDisplayRemainingTime && !isDonation,
                )
            }

            // Donations show neither the payment status nor the quantity and price line below.
            if (!isDonation) {
                InfoRow(
                    modifier = infoRomModifier.padding(top = 24.dp),
                    title = stringResource(R.string.payment_status),
                    subtitle = stringResource(R.string.pickup_info),
                )
            }

            if (!isDonation) {
                infoTextWithTwoAnnotatedString(
                    infoRomModifier.padding(top = (2).dp),
                    stringResource(
                        R.string.number_of_items_with_store_name,
                        order?.quantity.toString(),
                        order?.itemName.toString()
                    ),
                    PriceFormatter.format(order?.totalPrice),
                )
            }

            // Finished and cancelled states get payment and rating details. The three in-progress
            // states get the instructions and action buttons instead.
            if (order?.state != ACTIVE && order?.state != COLLECTION_OFFERED
                && order?.state != COLLECTION_DELEGATED
            ) {
                // Payment rows are shown only for orders that did not come from an invitation.
                if (order?.invitationId == null && order != null) {
                    // A single payment with no voucher part shows as one card row. Split or
                    // voucher payments are broken down by PriceRow.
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

                if (order?.isRated == true) {
                    Row(
                        modifier = Modifier.padding(top = 16.dp),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start
                    ) {
                        // A rated order without an overall rating shows zero stars.
                        TGTGStarRating(
                            rating = order.overallRating ?: 0,
                        )
                    }
                }

                Spacer(Modifier.padding(top = Dimens.sectionBottomSpacing))
            } else {
                // Reaching this branch means the state is ACTIVE, COLLECTION_OFFERED or
                // COLLECTION_DELEGATED, so order cannot be null here and its fields are read
                // without safe calls.
                if (order.packagingOption != PackagingOptions.UNKNOWN) {
                    OrderDetailRow(
                        R.string.packaging_option,
                        order.packagingOption.stringId
                    )
                }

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

                // COLLECTION_DELEGATED shows the instructions but none of the buttons.
                if (order.state == ACTIVE || order.state == COLLECTION_OFFERED) {
                    OrderActionButton(
                        timeBeforePickUp,
                        order.orderType,
                        buttonIsEnabled,
                        onOrderBtnClick,
                        Modifier.trackPosition(quantityTextPosition)
                    )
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
