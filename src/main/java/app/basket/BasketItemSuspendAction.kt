package app.basket

import payment.fetch

/** Clears basket flows or reads the basket's payment kept to be taken up, depending on [kind]. */
class BasketItemSuspendAction(
    private val viewModel: BasketViewModel,
    private val kind: Int,
) {

    /**
     * Kind 0 clears the recommendation; kind 1 clears the basket, the recommendation and the
     * warning, in order. Every kind other than 0 and 1 reads the payment kept to be taken up (PaymentRepository.fetch).
     */
    suspend fun run(): Any? {
        return when (kind) {
            0 -> viewModel.recommendedState.emit(null)
            1 -> {
                viewModel.basketState.emit(null)
                viewModel.recommendedState.emit(null)
                viewModel.warningState.emit(null)
            }
            else -> viewModel.paymentRepository.fetch("MNU_BASKET")
        }
    }
}
