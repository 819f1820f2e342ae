/*
 * Loads the basket for the manager's country and items, publishes it, then picks one follow-up.
 * Sold-out or over-limit items raise the missing-products warning. Otherwise, a set hasLoaded only
 * turns the live-data loading flag on. Otherwise, a basket that cannot check out fetches
 * recommendations, and one that can reloads and clears them. hasLoaded ends false either way.
 */
package app.basket

import androidx.lifecycle.viewModelScope
import com.app.tgtg.model.local.BasketManager
import com.app.tgtg.model.local.GenericErrors
import com.app.tgtg.model.remote.manufacturer.request.BasketRequest
import com.app.tgtg.model.remote.manufacturer.response.BasketWarningMessage
import kotlinx.coroutines.launch

internal class CheckoutBasketCoroutine(
    private val viewModel: BasketViewModel,
    private val basketManager: BasketManager,
) {
    suspend fun run() {
        viewModel.loadingState.emit(true)
        val request =
            BasketRequest(
                countryId = basketManager.countryId,
                basketItemList = basketManager.basketItems.orEmpty(),
            )
        // On failure the loading flag is cleared only after the error has been emitted.
        viewModel.itemRepository.getBasket(request).onFailure {
            viewModel.hasLoaded = false
            viewModel.errorState.emit(GenericErrors.Generic)
            viewModel.loadingState.emit(false)
        }.onSuccess { basketItemResponse ->
            viewModel.loadingState.emit(false)
            viewModel.basketState.emit(basketItemResponse)
            viewModel.trackBasketResponse(basketItemResponse, false)
            // Warnings are matched against enum name strings; a null item list compares false
            // against true, so it falls through to the later branches.
            if (basketItemResponse.basketItems?.any {
                    it.warnings.orEmpty().contains(
                        BasketWarningMessage.SOLD_OUT.name,
                    ) || it.warnings.orEmpty().contains(BasketWarningMessage.OVER_LIMIT.name)
                } == true) {
                viewModel.warningState.emit(BasketWarning.MISSING_PRODUCTS)
            } else if (viewModel.hasLoaded) {
                viewModel.isLoadingLiveData.value = true
            } else {
                if (!basketItemResponse.canCheckout) {
                    // Uses the view model's basket manager, not the constructor's; if it is null,
                    // nothing is launched and the recommendation state is left unchanged.
                    viewModel.basketManager?.run {
                        val itemIds = ArrayList(basketItems.orEmpty().map { it.itemId })
                        viewModel.viewModelScope.launch {
                            RecommendedItemCoroutine(
                                items = itemIds,
                                viewModel,
                                this@run,
                            ).run()
                        }
                    }
                } else {
                    viewModel.loadBasket(true)
                    viewModel.recommendedState.emit(null)
                }
            }
            viewModel.hasLoaded = false
        }
    }
}
