/*
 * Renders one order as a tappable card. OrderStatusLine turns the order state into three display
 * values (a subtitle, an optional badge icon and a border colour), reading dates and times through
 * DateFormatter with the current context. It then hands those values, with the store logo URL and
 * store name, to OrderInfoRow, which lays out the round image, the badge and the text lines. A
 * fixed trailing icon is stacked over the card's end edge in the same Box.
 */
package app.charity.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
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
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.experiment.DateFormatter
import app.image.RemoteImage
import com.app.tgtg.model.remote.order.Order
import com.app.tgtg.model.remote.order.OrderState
import theme.AppColors
import theme.Dimens
import theme.AppTypography

/**
 * Clickable order card. The status text, the badge icon and the image border colour
 * are picked from the order state; states without a mapping keep the defaults.
 */
@Composable
fun OrderStatusLine(
    modifier: Modifier = Modifier,
    order: Order,
    onClick: () -> Unit
) {
    // These three values are the defaults for every state the when does not list: no badge icon,
    // the neutral border colour and no subtitle. With those defaults, OrderInfoRow shows only the
    // store name.
    var icon: Int? = null
    var color = AppColors.statusNeutral
    var text: String? = null
    when (order.state) {
        // Active and collection states show the pickup window, filling the format string with the
        // start date, then the start time, then the end time, all from pickupInterval. The start
        // values are passed on as nullable, but the end is read with !!, so this branch needs a
        // non-null pickupInterval or it throws.
        OrderState.ACTIVE, OrderState.COLLECTION_OFFERED, OrderState.COLLECTION_DELEGATED -> {
            val date = DateFormatter.formatDate(LocalContext.current, order.pickupInterval?.intervalStart)
            text = String.format(
                stringResource(2132019189),
                date,
                DateFormatter.formatTime(LocalContext.current, order.pickupInterval?.intervalStart),
                DateFormatter.formatTime(LocalContext.current, order.pickupInterval!!.intervalEnd)
            )
        }
        // Shipped and delivered orders show the same string resource filled with the purchase date
        // and keep the default colour and no badge. This branch fills the string with
        // String.format, and the next one fills it through stringResource's format arguments.
        OrderState.SHIPPED -> {
            text = String.format(
                stringResource(2132019126),
                DateFormatter.formatDate(LocalContext.current, order.timeOfPurchase)
            )
        }
        OrderState.DELIVERED -> {
            text = stringResource(
                2132019126,
                DateFormatter.formatDate(LocalContext.current, order.timeOfPurchase)
            )
        }
        // Redeemed is the only state given the success colour, which tints the image border while
        // the badge marks the corner.
        OrderState.REDEEMED -> {
            color = AppColors.statusSuccess
            icon = 2131231914
            text = String.format(
                stringResource(2132019131),
                DateFormatter.formatDate(LocalContext.current, order.timeOfPurchase)
            )
        }
        // Refunded and auto-refunded share one branch, so both render alike: the error colour, the
        // same badge and a subtitle built from the purchase date.
        OrderState.REFUNDED, OrderState.AUTO_REFUNDED -> {
            color = AppColors.statusError
            icon = 2131231915
            text = String.format(
                stringResource(2132019133),
                DateFormatter.formatDate(LocalContext.current, order.timeOfPurchase)
            )
        }
        // Both cancellation states use the cancelled colour, not the error colour that refunds
        // use.
        OrderState.REFUNDED_OR_CANCELLED, OrderState.CANCELLED -> {
            color = AppColors.statusCancelled
            icon = 2131231919
            text = String.format(
                stringResource(2132019122),
                DateFormatter.formatDate(LocalContext.current, order.timeOfPurchase)
            )
        }
        // Unredeemed and not-collected orders use fixed strings with no date, each with its own
        // badge, both in the error colour.
        OrderState.UNREDEEMED -> {
            color = AppColors.statusError
            icon = 2131231917
            text = stringResource(2132019124)
        }
        OrderState.NOT_COLLECTED -> {
            color = AppColors.statusError
            icon = 2131231916
            text = stringResource(2132019123)
        }
        else -> {}
    }
    // The Box stacks its children. The card fills the padded width, and the trailing image, drawn
    // after it, sits vertically centred at the end edge, over the card.
    Box(
        modifier = modifier.padding(horizontal = Dimens.spacingMedium),
        contentAlignment = Alignment.CenterEnd
    ) {
        // The click handler covers the whole card, so a tap anywhere on its area calls onClick.
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .composed { Modifier.clickable(onClick = onClick) },
            shape = RoundedCornerShape(Dimens.cornerRadius),
            colors = CardDefaults.cardColors(containerColor = AppColors.cardBackground)
        ) {
            // The logo URL may be null, and the store name falls back to an empty string. The
            // subtitle, icon and tint are whatever the state mapping above left in place.
            OrderInfoRow(
                modifier = Modifier,
                label = order.storeLogo?.currentUrl,
                text = order.storeName.orEmpty(),
                subtitle = text,
                iconRes = icon,
                iconTint = color
            )
        }
        // The trailing icon has a fixed 30dp size and is tinted with the primary content colour.
        // It has no content description, so accessibility services do not announce it.
        Image(
            painter = painterResource(2131231311),
            contentDescription = null,
            modifier = Modifier.size(30.dp),
            alignment = Alignment.CenterEnd,
            colorFilter = ColorFilter.tint(AppColors.contentPrimary)
        )
    }
}

/**
 * Row with a round image (bordered with [iconTint]), an optional badge icon over its
 * bottom-end corner, a title and an optional subtitle.
 */
@Composable
fun OrderInfoRow(
    modifier: Modifier,
    label: String?,
    text: String,
    subtitle: String?,
    iconRes: Int? = null,
    iconTint: Color
) {
    // The caller's modifier is extended with fillMaxWidth, so the row always takes the full width
    // it is given.
    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            contentAlignment = Alignment.BottomEnd
        ) {
            // The image is clipped to a 48dp circle. The border comes before the background in the
            // chain, so it is drawn over the neutral fill and the picture. A fixed drawable
            // painter is passed as the last argument.
            RemoteImage(
                label,
                null,
                Modifier
                    .clip(CircleShape)
                    .size(48.dp)
                    .border(1.dp, iconTint, CircleShape)
                    .background(AppColors.statusNeutral),
                painterResource(2131231230)
            )
            // The badge keeps its drawable's own size and, through the Box's BottomEnd alignment,
            // overlaps the image's bottom-end corner. A null iconRes draws nothing there.
            if (iconRes != null) {
                Image(
                    painter = painterResource(iconRes),
                    contentDescription = null
                )
            }
        }
        Column(
            modifier = Modifier
                .padding(horizontal = Dimens.spacingMedium)
                .align(Alignment.CenterVertically)
        ) {
            Text(
                text = text,
                color = AppColors.contentPrimary,
                style = AppTypography.bodyStyle
            )
            // A null subtitle removes the second line entirely, including its top spacing, so the
            // row centres the title on its own.
            if (subtitle != null) {
                Text(
                    text = subtitle,
                    modifier = Modifier.padding(top = Dimens.spacingSmall),
                    color = AppColors.contentPrimary,
                    style = AppTypography.captionStyle
                )
            }
        }
    }
}
