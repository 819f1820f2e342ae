package app.basket

/** Clears basket flows or loads the basket menu, depending on [kind]. */
class BasketItemSuspendAction(
    private val viewModel: BasketViewModel,
    private val kind: Int,
) {

    /**
     * Kind 1 clears the error, checkout and pending-action flows in order. Every kind other than 0
     * and 1 loads the basket menu.
     */
    suspend fun run(): Any? {
        return when (kind) {
            0 -> viewModel.checkoutFlow.emit(null)
            1 -> {
                viewModel.errorFlow.emit(null)
                viewModel.checkoutFlow.emit(null)
                viewModel.pendingActionFlow.emit(null)
            }
            else -> viewModel.paymentRepository.loadMenu("MNU_BASKET")
        }
    }
}
