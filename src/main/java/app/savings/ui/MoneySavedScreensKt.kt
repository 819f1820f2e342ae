/*
 * Compose UI for the money-saved screens. SavedAmountRow draws one line made of an icon, a label
 * and an amount. MonthlySavingsScreen wraps one month's data in a card as wide as the screen,
 * padded inside that width. It passes the data, navigation callbacks and flags on to
 * MonthlySavingsCardContent.
 */
package app.savings.ui

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.app.tgtg.model.remote.user.response.MonthlyMoneySaved
import theme.AppColors
import theme.AppTypography
import theme.Dimens

/**
 * Lays out icon, label and amount in one row; the label takes only its own width and the amount
 * takes the rest.
 */
@Composable
fun SavedAmountRow(@DrawableRes iconRes: Int, @StringRes labelRes: Int, value: String, isTotal: Boolean) {
    Row(
        modifier = Modifier.fillMaxWidth().wrapContentHeight()
            .padding(horizontal = Dimens.paddingLarge, vertical = Dimens.paddingSmall)
    ) {
        // The icon is decorative, so it gets no content description.
        Image(painter = painterResource(iconRes), contentDescription = null)
        Text(
            text = stringResource(labelRes),
            modifier = Modifier.wrapContentWidth().padding(start = Dimens.paddingMedium)
                .align(Alignment.CenterVertically),
            color = AppColors.labelColor,
            style = AppTypography.labelStyle
        )
        Text(
            text = value,
            modifier = Modifier.fillMaxWidth().weight(1.0f, true).padding(start = Dimens.paddingMedium)
                .align(Alignment.CenterVertically),
            color = if (isTotal) AppColors.highlightColor else AppColors.valueColor,
            textAlign = TextAlign.End,
            style = AppTypography.valueStyle
        )
    }
}

@Composable
fun MonthlySavingsScreen(
    data: MonthlyMoneySaved,
    onBackClicked: () -> Unit,
    onNextClicked: () -> Unit,
    hasNext: Boolean,
    hasPrevious: Boolean
) {
    // The width comes from the current configuration, so the card recomposes to a new width when
    // the screen configuration changes.
    val screenWidth = LocalConfiguration.current.screenWidthDp.toFloat()
    val width = Dimens.paddingLarge
    // Width comes before padding, so the padding insets the card inside the full screen width;
    // with a 360dp screen and a 16dp paddingLarge the card is 328dp wide.
    val modifier = Modifier.width(screenWidth.dp).padding(width)
    // The same dimension also sets the corner radius.
    val shape = RoundedCornerShape(width)
    Card(
        modifier = modifier,
        shape = shape,
        colors = CardDefaults.cardColors(containerColor = AppColors.cardBackground),
        elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
    ) {
        // Arguments go in positionally as hasPrevious, onBackClicked, hasNext, onNextClicked,
        // which differs from this function's own parameter order.
        MonthlySavingsCardContent(data, hasPrevious, onBackClicked, hasNext, onNextClicked)
    }
}
