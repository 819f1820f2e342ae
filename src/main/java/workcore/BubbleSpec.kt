/*
 * Exposes one Compose sheet as a static JVM entry point that runs inside callComposable.
 * missingProductsWarning keeps the basket items that isMissing flags, lists each with a sold-out
 * or amount-left line, and builds one adjust action. Both dismissing the sheet and pressing its
 * button run that action, so the sheet cannot close without adjusting the basket.
 */
package workcore

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.basket.BasketState
import com.app.tgtg.R
import com.app.tgtg.model.local.BasketManager
import com.app.tgtg.model.local.LatestBasketInteraction
import com.app.tgtg.model.local.LatestInteractionOrigin
import com.app.tgtg.model.remote.manufacturer.response.BasketItem
import com.app.tgtg.model.remote.manufacturer.response.BasketResponse
import com.app.tgtg.model.remote.manufacturer.response.BasketWarningMessage
import compose.callComposable
import theme.AppColors
import theme.AppTypography
import theme.Dimens

/** The parcel basket's missing-products sheet in compiled form (see compose/ComposeBridge.kt). */
@OptIn(ExperimentalMaterial3Api::class)
object BubbleSpec {
    /**
     * Lists the basket's items that are sold out or wanted beyond what is left. Closing it takes the basket down to
     * what can be had (a sold-out item leaves it), closes the warning and checks the basket with the server again.
     */
    @JvmStatic
    fun missingProductsWarning(
        basket: BasketResponse?, sheetState: SheetState, basketManager: BasketManager?, callback: BasketState,
        composer: Composer, changed: Int,
    ) = callComposable(composer) {
        // A null basket or a null item list gives an empty list. The sheet then shows only its
        // title and button, and adjust does nothing but close and refresh.
        val missing = basket?.basketItems.orEmpty().filter { isMissing(it) }
        // For example, an item wanted three times with one left is set to 1. A sold-out item is
        // set to 0. closeWarning runs before refreshBasket.
        val adjust = {
            for (item in missing) {
                // With no basketManager no quantity changes, but the warning still closes and the
                // basket is still refreshed.
                basketManager?.setQuantity(
                    item.itemId, item.maxAvailableQuantity, LatestBasketInteraction.FORCE_ADJUST, LatestInteractionOrigin.SCREEN_BASKET,
                )
            }
            callback.closeWarning()
            callback.refreshBasket()
        }
        // Swiping the sheet away or tapping outside it calls onDismissRequest, so those gestures
        // also run adjust.
        ModalBottomSheet(onDismissRequest = adjust, sheetState = sheetState) {
            Column(modifier = Modifier.fillMaxWidth().padding(Dimens.large)) {
                Text(stringResource(R.string.basket_missing_products_title), style = AppTypography.Title, color = AppColors.textPrimary)
                for (item in missing) {
                    // A maxAvailableQuantity of 0 picks the sold-out text. Any other value is
                    // shown as the amount left.
                    val line = if (item.maxAvailableQuantity == 0) {
                        stringResource(R.string.basket_missing_product_sold_out, item.itemName.orEmpty())
                    } else {
                        stringResource(R.string.basket_missing_product_left, item.itemName.orEmpty(), item.maxAvailableQuantity)
                    }
                    Text(line, style = AppTypography.body, color = AppColors.textPrimary, modifier = Modifier.padding(top = Dimens.small))
                }
                Button(onClick = adjust, modifier = Modifier.fillMaxWidth().padding(top = Dimens.large)) {
                    Text(stringResource(R.string.basket_warning_ok))
                }
            }
        }
    }

    /**
     * Warnings arrive as strings and are matched against the enum constants' names. A null
     * warnings list counts as no warning.
     */
    private fun isMissing(item: BasketItem): Boolean = item.warnings.orEmpty().any {
        it == BasketWarningMessage.SOLD_OUT.name || it == BasketWarningMessage.OVER_LIMIT.name
    }
}
