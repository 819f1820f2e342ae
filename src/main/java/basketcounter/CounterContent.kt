package basketcounter

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.basket.BasketState
import app.basket.ui2.ContentBinding
import com.app.tgtg.model.local.BasketManager
import com.app.tgtg.model.local.LatestBasketInteraction
import com.app.tgtg.model.local.LatestInteractionOrigin
import com.app.tgtg.model.remote.manufacturer.response.BasketItem
import compose.callComposable
import theme.AppTypography
import theme.Dimens

/**
 * A basket row: the item's cover (while the counter is closed), its name, subtitle and prices, and its quantity
 * counter: closed, the quantity, which opens the counter; open, minus, the quantity and
 * plus. Each step stores the basket's new quantity of the item (none takes it out) and marks the change
 * (lastChange, the key of the open counter's commit, CountCommitEffect), which restarts the wait before it commits.
 */
class CounterContent(
    @JvmField val maxCount: Int,
    @JvmField val isCountExpanded: MutableState<Any?>,
    @JvmField val quantity: MutableIntState,
    @JvmField val lastChange: MutableLongState,
    @JvmField val callback: BasketState,
    @JvmField val basketManager: BasketManager,
    @JvmField val basketItem: BasketItem,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) = callComposable(composer) {
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(Dimens.small)) {
            ContentBinding.BasketItemImage(basketItem, isCountExpanded, Modifier.size(64.dp), currentComposer, 0)
            ContentBinding.BasketItemDetails(basketItem, Modifier.weight(1f), currentComposer, 0)
            if (isCountExpanded.value as Boolean) {
                OutlinedButton(onClick = { step(-1) }, enabled = quantity.intValue > 0) { Text("-") }
                Text(quantity.intValue.toString(), style = AppTypography.bodyStrong)
                OutlinedButton(onClick = { step(1) }, enabled = quantity.intValue < maxCount) { Text("+") }
            } else {
                OutlinedButton(onClick = { isCountExpanded.value = true }) { Text(quantity.intValue.toString()) }
            }
        }
    }

    private fun step(by: Int) {
        quantity.intValue = (quantity.intValue + by).coerceIn(0, maxCount)
        basketManager.setQuantity(
            basketItem.itemId, quantity.intValue,
            if (by > 0) LatestBasketInteraction.ADD else LatestBasketInteraction.REMOVE, LatestInteractionOrigin.SCREEN_BASKET,
        )
        lastChange.longValue = System.currentTimeMillis()
    }
}
