package app.ui.internal

import com.app.tgtg.feature.main.fragments.delivery.basket.ui.ParcelBasketActivity

/**
 * An action handed on for a screen, by kind: 6 runs when the parcel basket's checkout closes, and checks the basket
 * with the server again (an order placed, or items gone in the meantime, show in it).
 */
class DelegatingHolder(private val target: Any, private val kind: Int) : () -> Unit {
    override fun invoke() = when (kind) {
        6 -> (target as ParcelBasketActivity).refreshBasket()
        else -> throw IllegalArgumentException("DelegatingHolder has no kind $kind")
    }
}
