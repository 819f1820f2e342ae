/*
 * Serves as the basket list's content lambda. invoke adds one keyed row for each element and picks
 * the row's composable from the element's type. Counter commits come back through
 * onCountCommitted, which writes to the two states the caller owns, isPending and lastChange. The
 * delivery row and the recommended row call back into the host through callback. Every entry of
 * list must be a BasketElement, because each row's key is read through a cast.
 */
package app.basket.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.basket.BasketElement
import app.basket.BasketItemElement
import app.basket.BasketRecommendedItemElement
import app.basket.BasketState
import app.basket.BasketStateElement
import app.basket.BasketWarning
import app.dispatch4.ClosureDispatcher
import app.experiment.formatPrice
import com.app.tgtg.R
import com.app.tgtg.feature.main.fragments.delivery.basket.ui.ParcelBasketActivity
import com.app.tgtg.model.local.BasketManager
import com.app.tgtg.model.remote.manufacturer.response.BasketResponse
import theme.AppColors
import theme.AppTypography
import theme.Dimens

/**
 * The parcel basket's list (BasketList2's content), a row per element, keyed by its id: the basket's items (each
 * with its counter), the delivery row, a recommended item and room for the footer. A counter's committed count
 * marks the list's update as pending, as of now: the list checks the basket again once the counts rest.
 */
class BasketListContent(
    private val list: List<*>,
    private val basketManager: BasketManager,
    private val maxCount: Int,
    private val callback: BasketState,
    private val response: BasketResponse,
    private val isPending: MutableState<Any?>,
    private val lastChange: MutableLongState,
) : Function1<LazyListScope, Unit> {
    /**
     * Only the third argument counts: true clears the pending flag, while anything else (false or
     * null) sets it and stamps the time. For example, a commit with false at 1000 ms leaves
     * isPending true and lastChange at 1000, so the caller can wait until the counts rest.
     */
    private val onCountCommitted: Function3<Any?, Any?, Any?, Any?> = { _, _, expanded ->
        if (expanded == true) {
            isPending.value = false
        } else {
            isPending.value = true
            lastChange.longValue = System.currentTimeMillis()
        }
    }

    override fun invoke(scope: LazyListScope) {
        // Each key comes from casting the entry to BasketElement, so a foreign entry throws here,
        // and duplicate elementIds would clash as keys.
        scope.items(list.size, key = { (list[it] as BasketElement).elementId }) { index ->
            when (val element = list[index]) {
                is BasketItemElement -> BasketItemComposables.renderBasketItem(
                    element.basketItem, basketManager, maxCount, callback, onCountCommitted, currentComposer, 0,
                )
                is BasketStateElement -> {
                    // Shows the free-delivery text when the response says delivery is free, or
                    // when no missing amount is known; otherwise it formats the amount still
                    // needed.
                    val text = if (response.freeDelivery || response.requiredAmountToFreeDelivery == null) {
                        stringResource(R.string.basket_free_delivery)
                    } else {
                        stringResource(R.string.basket_free_delivery_missing, formatPrice(response.requiredAmountToFreeDelivery))
                    }
                    // Here callback must be a ParcelBasketActivity, because the tap casts it to
                    // that type to show the delivery-info warning.
                    Text(
                        text, style = AppTypography.body, color = AppColors.textPrimary,
                        modifier = Modifier.fillMaxWidth()
                            .clickable { (callback as ParcelBasketActivity).showWarning(BasketWarning.DELIVERY_INFO) }
                            .padding(Dimens.large),
                    )
                }
                is BasketRecommendedItemElement -> {
                    // A recommended element without a recommendedItem draws nothing; return@items
                    // ends only this row's content.
                    val item = element.basketItem.recommendedItem ?: return@items
                    // A tap hands the host and the item to ClosureDispatcher in mode 4 and invokes
                    // it straight away.
                    Column(
                        modifier = Modifier.fillMaxWidth()
                            .clickable { ClosureDispatcher(4, callback, item).invoke() }
                            .padding(Dimens.large),
                    ) {
                        Text(stringResource(R.string.basket_recommended_title), style = AppTypography.body, color = AppColors.textPrimary)
                        // A missing item name shows as empty text rather than skipping the line.
                        Text(item.itemName.orEmpty(), style = AppTypography.Title, color = AppColors.textPrimary)
                        Text(formatPrice(item.itemPrice), style = AppTypography.body, color = AppColors.textPrimary)
                    }
                }
                else -> Spacer(Modifier.height(Dimens.large))
            }
        }
    }
}
