package swipe

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.basket.BasketState
import com.app.tgtg.model.local.BasketManager
import com.app.tgtg.model.local.LatestBasketInteraction
import com.app.tgtg.model.local.LatestInteractionOrigin
import com.app.tgtg.model.remote.manufacturer.response.BasketItem
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The effect of a basket row that was swiped away ([kind] 3): the item leaves the basket (its quantity goes to 0,
 * kept as a removal from the basket screen) and the basket's host checks the basket again. Nothing happens while
 * the row is not dismissed.
 */
class DismissEffect(
    private val item: BasketItem,
    private val host: BasketState,
    private val dismissed: State<Any?>,
    private val basketManager: MutableState<Any?>,
    completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (dismissed.value != true) return
        (basketManager.value as BasketManager).setQuantity(item.itemId, 0, LatestBasketInteraction.REMOVE, LatestInteractionOrigin.SCREEN_BASKET)
        host.refreshBasket()
    }
}
