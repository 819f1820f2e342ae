/*
 * Emits a generic error on the view model's error state and nothing else.
 */
package app.basket

import com.app.tgtg.model.local.GenericErrors

internal class CheckoutErrorCoroutine(private val viewModel: BasketViewModel) {
    suspend fun run() {
        viewModel.errorState.emit(GenericErrors.Generic)
    }
}
