package com.app.tgtg.feature.orderview.manufacture

import analytics.screens.TrackingKey
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import app.ui.manufacture.ManufacturerOrderLambda
import app.order.ui.OrderCardContent
import app.order.ui2.OrderComponents
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import app.experiment.formatPrice
import com.app.tgtg.R
import com.app.tgtg.model.remote.order.Order
import theme.AppColors
import theme.Dimens
import tracking.TrackingEvent

/** The parcel order screen's loading spinner, over the screen's middle. */
@Composable
fun LoadingIndicator() {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        CircularProgressIndicator(color = AppColors.confirmButton)
    }
}

/** The parcel order's header: the first commit's header row (ManufacturerOrderLambda kind 1), its title and back arrow. */
@Composable
fun ViewTopAppBar() {
    ManufacturerOrderLambda(LocalContext.current as ManufacturerOrderActivity, 1).invoke(currentComposer, 0)
}

/**
 * The parcel order's details: its item, store, state, price and delivery (shown when [showDeliveryOptions]), with
 * a link for each of the parcel's track-and-trace pages; opening one is reported through [onOrderAction].
 */
@Composable
fun OrderDetails(
    order: Order,
    showDeliveryOptions: Boolean,
    onBackClick: () -> Unit,
    onOrderAction: (TrackingEvent, TrackingKey, Any?) -> Unit,
) {
    val info = order.additionalOrderInformation
    Column(modifier = Modifier.fillMaxWidth().padding(Dimens.screenPadding)) {
        TextButton(onClick = onBackClick) { Text(stringResource(R.string.order_back)) }
        Text(stringResource(R.string.order_quantity, order.quantity), color = AppColors.textPrimary)
        Text(stringResource(R.string.parcel_order_total, formatPrice(order.totalPrice)), color = AppColors.textPrimary)
        // The first commit's order card: the item, the store and order number, the delivery, the state with its
        // track-and-trace links, the payment.
        OrderCardContent(order, order.storeNameAndBranch, showDeliveryOptions, {
            OrderComponents.TrackAndTraceLinks(order.orderId.value, order.state, info?.trackAndTraceUrls.orEmpty(), onOrderAction)
        }, 1).Content()
    }
}
