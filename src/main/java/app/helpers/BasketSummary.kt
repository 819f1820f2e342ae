/*
 * Shows up to three price lines of a basket in a padded column, each formatted by formatPrice and
 * each skipped when the response leaves its value null, so an empty response draws an empty
 * column.
 */
package app.helpers

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.experiment.formatPrice
import com.app.tgtg.R
import com.app.tgtg.model.remote.manufacturer.response.BasketResponse
import theme.AppColors
import theme.AppTypography
import theme.Dimens

/** A basket's totals: its subtotal, whether its delivery is free (or what it lacks for that), and its total. */
@Composable
fun BasketSummary(basket: BasketResponse) {
    Column(Modifier.padding(horizontal = Dimens.spacingMedium, vertical = Dimens.spacingSmall)) {
        basket.basketSubtotalPrice?.let {
            Text(stringResource(R.string.basket_subtotal, formatPrice(it)), color = AppColors.textSecondary, style = AppTypography.bodyStyle)
        }
        // Free delivery takes precedence: when freeDelivery is set, the missing amount is not
        // shown even if the response has one; when it isn't set and that amount is null, no
        // delivery line appears.
        if (basket.freeDelivery) {
            Text(stringResource(R.string.basket_free_delivery), color = AppColors.textSecondary, style = AppTypography.bodyStyle)
        } else basket.requiredAmountToFreeDelivery?.let {
            Text(stringResource(R.string.basket_free_delivery_missing, formatPrice(it)), color = AppColors.textSecondary, style = AppTypography.bodyStyle)
        }
        basket.basketValue?.let {
            // Only the total uses the primary colour and the bold style, setting it apart from the
            // secondary lines above it.
            Text(stringResource(R.string.parcel_order_total, formatPrice(it)), color = AppColors.textPrimary, style = AppTypography.bodyBold)
        }
    }
}
