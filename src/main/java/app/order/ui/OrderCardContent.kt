/*
 * Renders an order summary card in Jetpack Compose, picking one of two layouts from the integer
 * variant. Variant 0 draws a centred status row with an icon chosen from the order state and the
 * status text. That row sits above a white rounded card whose body is the variant-two layout,
 * while every other variant value draws that body alone. The body reads order fields on each
 * composition and passes the store name, order id, payment method, action flag and onAction slot
 * to OrderComponents helpers. No state is kept beyond the constructor values.
 */
package app.order.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ui.wrappers.ImageComposable
import app.order.ui2.OrderComponents
import theme.AppColors
import theme.Dimens
import theme.AppTypography
import com.app.tgtg.R
import com.app.tgtg.model.remote.order.Order
import com.app.tgtg.model.remote.order.OrderState

/**
 * All constructor values are read again on each recomposition; onAction is a composable slot run
 * in ColumnScope and only forwarded to the status banner.
 */
class OrderCardContent(
    val order: Order,
    val storeName: String?,
    val showActions: Boolean,
    val onAction: @Composable ColumnScope.() -> Unit,
    val variant: Int,
) {
    @Composable
    fun Content() {
        // Only 0 selects the framed layout; any other value, such as 1, 7 or -1, falls to the bare
        // body.
        when (variant) {
            0 -> renderVariantOne()
            else -> renderVariantTwo()
        }
    }

    @Composable
    fun renderVariantOne() {
        val circleSize = Dimens.Medium
        // The outer padding uses Dimens.Medium for all four sides, despite the local's name.
        Column(modifier = Modifier.padding(circleSize)) {
            Row(
                modifier = Modifier.padding(top = 10.dp, bottom = 10.dp).fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
            ) {
                // Status icon follows the order state.
                val icon = when (order.state) {
                    OrderState.CANCELLED -> R.drawable.storke_outlined
                    // Both refund states share one resource; the else branch covers every
                    // remaining state, so a newly added OrderState value still compiles and gets
                    // the default icon.
                    OrderState.REFUNDED, OrderState.AUTO_REFUNDED -> 2131231934
                    else -> 2131231863
                }
                // With a null contentDescription the icon carries no accessibility text; the
                // status text beside it does.
                Image(painter = painterResource(icon), contentDescription = null)

                OrderComponents.OrderStatusText(order = order)
            }

            Card(
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(12),
                colors = CardDefaults.cardColors(containerColor = AppColors.White),
            ) {
                // The card body reuses renderVariantTwo in full, so any change there shows in both
                // variants.
                renderVariantTwo()
            }
        }
    }

    @Composable
    fun renderVariantTwo() {
        val pad = Dimens.Large

        Column(modifier = Modifier.padding(pad)) {
            // Item header is only shown for single-item orders.
            if (order.isMultiItem != true) {
                // isMultiItem is nullable, and the check hides the header only when it is exactly
                // true; false or null both show the image and name.
                Row(modifier = Modifier.fillMaxWidth()) {
                    ImageComposable(
                        model = order.itemCoverImage?.currentUrl,
                        contentDescription = null,
                        modifier = Modifier
                            .size(48.dp)
                            .clip(CircleShape)
                            .border(1.dp, AppColors.Divider, CircleShape),
                        placeholder = painterResource(2131231230),
                        contentScale = ContentScale.Crop,
                    )
                    // A missing item name becomes an empty string, and longer names are cut to two
                    // lines with an ellipsis.
                    TextComposableFree@ Text(
                        text = order.itemName ?: "",
                        modifier = Modifier
                            .padding(start = Dimens.ExtraSmall, end = Dimens.ExtraSmall)
                            .align(Alignment.CenterVertically),
                        color = AppColors.Text,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        style = AppTypography.Body,
                    )
                }
            }

            Spacer(modifier = Modifier.height(pad))
            // The first details block pairs two string resources with the store name and order id;
            // a null storeName is passed on unchanged.
            OrderComponents.OrderDetailsContent(
                OrderComponents.getStringRes(2132018862),
                storeName,
                OrderComponents.getStringRes(2132018863),
                order.orderId,
            )
            Spacer(modifier = Modifier.height(pad))
            // Delivery details appear only for ACTIVE, SHIPPED or DELIVERED; a CANCELLED order,
            // for example, goes straight to the banner, and showActions is used nowhere else.
            if (order.state == OrderState.ACTIVE || order.state == OrderState.SHIPPED ||
                order.state == OrderState.DELIVERED
            ) {
                OrderComponents.OrderDeliveryDetails(order = order, showActions = showActions)
            }
            // The banner is drawn for every state and is the only consumer of onAction.
            OrderComponents.OrderStatusBanner(order, onAction)
            Spacer(modifier = Modifier.height(pad))
            // The payment block passes null for its second label and value, so it holds only the
            // payment method entry.
            OrderComponents.OrderDetailsContent(
                OrderComponents.getStringRes(2132018864),
                order.paymentMethodDisplayName,
                null,
                null,
            )
        }
    }

}
