package basketviews

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.basket.BasketState
import app.experiment.formatPrice
import com.app.tgtg.R
import com.app.tgtg.model.remote.manufacturer.response.BasketResponse
import compose.callComposable
import theme.AppColors
import theme.AppTypography
import theme.Dimens

/** The parcel basket's warnings in compiled form (see compose/ComposeBridge.kt); acknowledging one closes it. */
object BasketViews {
    /** The basket holds the most items it may. */
    @JvmStatic
    fun maxItemCountWarning(onAcknowledge: Function0<*>, composer: Composer, changed: Int) = callComposable(composer) {
        Warning(R.string.basket_max_items_title, R.string.basket_max_items_body, onAcknowledge)
    }

    /** What the basket's delivery takes: where it goes and when. */
    @JvmStatic
    fun deliveryInfoWarning(onAcknowledge: Function0<*>, composer: Composer, changed: Int) = callComposable(composer) {
        Warning(R.string.basket_delivery_info_title, R.string.basket_delivery_info_body, onAcknowledge)
    }

    /**
     * Under the basket's list: its subtotal, what is still needed before it can be checked out, and the
     * checkout button, which checks the basket with the server first and then opens the checkout
     * (BasketState.checkoutBasket); it waits while an order of this basket waits on its payment.
     */
    @JvmStatic
    fun footer(callback: BasketState, basket: BasketResponse, hasPendingOrder: Boolean, composer: Composer, changed: Int) =
        callComposable(composer) {
            Column(modifier = Modifier.fillMaxWidth().padding(Dimens.large)) {
                Text(
                    stringResource(R.string.basket_subtotal, formatPrice(basket.basketSubtotalPrice)),
                    style = AppTypography.body, color = AppColors.textPrimary,
                )
                if (!basket.canCheckout && basket.requiredAmountToCheckout != null) {
                    Text(
                        stringResource(R.string.text_close_basket, formatPrice(basket.requiredAmountToCheckout)),
                        style = AppTypography.body, color = AppColors.textPrimary, modifier = Modifier.padding(top = Dimens.small),
                    )
                }
                Button(
                    onClick = { callback.checkoutBasket() }, enabled = basket.canCheckout && !hasPendingOrder,
                    modifier = Modifier.fillMaxWidth().padding(top = Dimens.large),
                ) {
                    Text(stringResource(R.string.basket_checkout))
                }
            }
        }

    @Composable
    private fun Warning(title: Int, body: Int, onAcknowledge: Function0<*>) {
        AlertDialog(
            onDismissRequest = { onAcknowledge.invoke() },
            confirmButton = { TextButton(onClick = { onAcknowledge.invoke() }) { Text(stringResource(R.string.basket_warning_ok)) } },
            title = { Text(stringResource(title)) },
            text = { Text(stringResource(body)) },
        )
    }
}
