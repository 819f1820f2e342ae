package app.order.ui2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.compose.ComposeResources
import androidx.compose.ui.res.stringResource
import analytics.screens.AnalyticsValue
import analytics.screens.TrackingKey
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import com.app.tgtg.model.remote.OrderId
import com.app.tgtg.model.remote.item.AverageItemRating
import com.app.tgtg.model.remote.order.Order
import androidx.compose.material3.TextButton
import androidx.compose.ui.platform.LocalContext
import com.app.tgtg.R
import app.coroutine2.ItemLoaded
import com.app.tgtg.model.remote.order.OrderState
import theme.AppColors
import tracking.TrackingEvent

/**
 * The base of the order screens' small value types (an order's state: Primary, Secondary, PrimaryOrderState; an
 * entered value), and their shared pieces: so far, a string resource's text.
 */
abstract class OrderComponents {
    /** How the value reads where it is shown; an entered value (CodeValue, NameValue, TokenValue) is its own text. */
    open fun describe(): String = toString()

    companion object {
        @Composable
        @JvmStatic
        fun getStringRes(id: Int): String = stringResource(id)

        /** A string resource's text, in compiled form. */
        @JvmStatic
        fun string(id: Int, composer: Composer): String = ComposeResources.stringResource(id, composer)

        /** An order's state, as the parcel order's details show it (its restart block: app.order.ui.OrderStateContent). */
        @Composable
        @JvmStatic
        fun OrderStatusBanner(state: OrderState) {
            Text(state.name, color = AppColors.textPrimary)
        }

        /** An order's state, under the status icon of a framed order card (app.order.ui.OrderCardContent). */
        @Composable
        @JvmStatic
        fun OrderStatusText(order: Order) = OrderStatusBanner(order.state)

        /** The order's state with the actions that [onAction] draws under it. */
        @Composable
        @JvmStatic
        fun OrderStatusBanner(order: Order, onAction: @Composable ColumnScope.() -> Unit) = Column {
            OrderStatusBanner(order.state)
            onAction()
        }

        /** One or two rows of a label and its value (the second an order's id); a null label leaves its row out. */
        @Composable
        @JvmStatic
        fun OrderDetailsContent(label: String?, value: String?, secondLabel: String?, secondValue: OrderId?) = Column {
            listOf(label to value, secondLabel to secondValue?.value).forEach { (name, text) ->
                if (name != null) {
                    Text(name, color = AppColors.textSecondary)
                    Text(text.orEmpty(), color = AppColors.textPrimary)
                }
            }
        }

        /** Five stars, as many of them filled as [rating] rounds to. */
        @Composable
        @JvmStatic
        fun StarRatingBar(rating: Double) {
            val filled = Math.round(rating).toInt().coerceIn(0, 5)
            Text("\u2605".repeat(filled) + "\u2606".repeat(5 - filled), color = AppColors.textPrimary)
        }

        /** An item's average rating: its stars, and the average beside them. */
        @Composable
        @JvmStatic
        fun RatingsSection(rating: AverageItemRating) = Row {
            StarRatingBar(rating.averageOverallRating)
            Text(rating.displayValue, color = AppColors.textPrimary)
        }

        /** How many buyers' ratings the average is made of. */
        @Composable
        @JvmStatic
        fun RatingsBreakdown(rating: AverageItemRating) {
            Text(stringResource(R.string.item_rating_count, rating.ratingCount), color = AppColors.textSecondary)
        }

        /** A loaded item's rating on its page: its average and how many ratings it is made of, where it has any. */
        @Composable
        @JvmStatic
        fun RatingSummary(state: ItemLoaded) = Column {
            state.item.information.averageItemRating?.let {
                RatingsSection(it)
                RatingsBreakdown(it)
            }
        }

        /** Where the parcel goes: the delivery option and its address, shown when [showActions]. */
        @Composable
        @JvmStatic
        fun OrderDeliveryDetails(order: Order, showActions: Boolean) {
            val info = order.additionalOrderInformation
            if (showActions && info != null) {
                OrderDetailsContent(stringResource(R.string.parcel_order_delivery), info.deliveryOptionTitle, null, null)
                info.deliveryOptionAddress?.let { Text(it, color = AppColors.textPrimary) }
            }
        }

        /** The buyer's contact details on the order (the address its confirmation went to), shown when [showActions]. */
        @Composable
        @JvmStatic
        fun CustomerContactDetails(order: Order, showActions: Boolean) {
            if (showActions && order.confirmationEmail != null) {
                OrderDetailsContent(stringResource(R.string.order_confirmation_email), order.confirmationEmail, null, null)
            }
        }

        /**
         * A link for each of a parcel's track-and-trace pages [items]; opening one is reported through [callback] with
         * the order's id (its restart block: app.order.ui.OrderContent).
         */
        @Composable
        @JvmStatic
        fun TrackAndTraceLinks(orderId: String, state: OrderState, items: List<String>, callback: (TrackingEvent, TrackingKey, Any?) -> Unit) {
            val context = LocalContext.current
            items.forEach { url ->
                TextButton(onClick = {
                    callback(TrackingEvent.TEMP_ACTION_TRACK_PARCEL, TrackingKey.ORDER_ID, AnalyticsValue(orderId))
                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                }) { Text(stringResource(R.string.parcel_order_track)) }
            }
        }
    }
}
