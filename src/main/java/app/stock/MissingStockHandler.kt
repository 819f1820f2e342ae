package app.stock

import app.basket.BasketWarning
import com.app.tgtg.feature.main.fragments.delivery.basket.ui.ParcelBasketActivity
import com.app.tgtg.model.remote.manufacturer.response.BasketResponse

/**
 * The checkout's answer that items of the basket ran out: the basket screen shows the basket as the server priced it
 * and warns of the missing products.
 */
class MissingStockHandler(private val activity: ParcelBasketActivity) : (BasketResponse) -> Unit {
    override fun invoke(basket: BasketResponse) {
        val viewModel = activity.basketViewModel()
        viewModel.basketState.value = basket
        viewModel.warningState.value = BasketWarning.MISSING_PRODUCTS
    }
}
