package app.charity.home

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.app.tgtg.model.remote.order.Order
import compose.callComposable

/** The order card (OrderStatusLine) in compiled form, as the order history's rows call it (see compose/ComposeBridge.kt). */
object OrderCards {
    @JvmStatic
    fun orderCard(changed: Int, composer: Composer, order: Order, modifier: Modifier?, onClick: () -> Unit) =
        callComposable(composer) { OrderStatusLine(modifier ?: Modifier, order, onClick) }
}
