package app.basket

/** Clears basket flows or loads the basket menu, depending on [kind]. */
class BasketItemSuspendAction(
    private val viewModel: BasketViewModel,
    private val kind: Int,
) {

    /**
     * Kind 0 clears the recommendation; kind 1 clears the basket, the recommendation and the
     * warning, in order. Every kind other than 0 and 1 loads the basket menu.
     */
    suspend fun run(): Any? {
        return when (kind) {
            0 -> viewModel.recommendedState.emit(null)
            1 -> {
                viewModel.basketState.emit(null)
                viewModel.recommendedState.emit(null)
                viewModel.warningState.emit(null)
            }
            else -> viewModel.paymentRepository.loadMenu("MNU_BASKET")
        }
    }
}
