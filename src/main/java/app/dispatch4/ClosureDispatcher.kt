package app.dispatch4

import com.app.tgtg.feature.main.fragments.delivery.basket.ui.ParcelBasketActivity
import com.app.tgtg.model.remote.ItemId
import com.app.tgtg.model.remote.item.response.BaseItemMnuV2
import com.app.tgtg.model.remote.manufacturer.response.BasketItem
import events.DiscoverOrigin

/**
 * Runs one of several fixed bodies chosen by caseId. The receiver and argument are cast to the
 * types that case expects, so a mismatch throws ClassCastException on invoke. The cases that the
 * tree starts are here; the others are in ClosureDispatcherKinds.kt, which is not built.
 */
class ClosureDispatcher(
    private val caseId: Int,
    private val receiver: Any?,
    private val argument: Any?,
) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (caseId) {
            3 -> {
                val item = argument as BasketItem
                (receiver as ParcelBasketActivity).openItem(ItemId(item.itemId), DiscoverOrigin.SCREEN_BASKET)
                Unit
            }
            4 -> {
                val item = argument as BaseItemMnuV2
                (receiver as ParcelBasketActivity).openItem(item.itemId, DiscoverOrigin.BASKET_RECOMMENDATION)
                Unit
            }
            // The other cases are in ClosureDispatcherKinds.kt, which is not built.
            else -> throw IllegalArgumentException("ClosureDispatcher has no case $caseId")
        }
    }
}
