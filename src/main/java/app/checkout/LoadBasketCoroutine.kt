package app.checkout

import app.basket.BasketViewModel
import com.app.tgtg.model.local.GenericErrors
import com.app.tgtg.model.remote.manufacturer.request.BasketRequest
import kotlinx.coroutines.CoroutineScope

/**
 * Loads the stored basket from the server for the basket screen: the answer becomes the basket
 * state and is tracked. With [showLoading] the loading state is shown while the request runs. A
 * failure, or no stored basket, becomes the generic error.
 */
class LoadBasketCoroutine(
    private val viewModel: BasketViewModel,
    private val showLoading: Boolean,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val basketManager = viewModel.basketManager
        if (basketManager == null) {
            viewModel.errorState.emit(GenericErrors.Generic)
            return
        }
        if (showLoading) viewModel.loadingState.emit(true)
        val request = BasketRequest(
            countryId = basketManager.countryId,
            basketItemList = basketManager.basketItems.orEmpty(),
        )
        viewModel.itemRepository.getBasket(request).onFailure {
            viewModel.errorState.emit(GenericErrors.Generic)
        }.onSuccess {
            viewModel.basketState.emit(it)
            viewModel.trackBasketResponse(it, false)
        }
        viewModel.loadingState.emit(false)
    }
}
