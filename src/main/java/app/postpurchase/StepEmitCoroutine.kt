/*
 * Wraps PostPurchaseViewModel work as a suspend lambda taking a CoroutineScope, which is ignored.
 */
package app.postpurchase

import kotlinx.coroutines.CoroutineScope

/** The post-purchase view model's coroutines; [kind] selects one: 0 loads the order again ([loadStepOrder]). */
internal class StepEmitCoroutine(private val viewModel: PostPurchaseViewModel, completion: Any?, private val kind: Int) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> viewModel.loadStepOrder()
            else -> throw IllegalArgumentException("StepEmitCoroutine has no kind $kind")
        }
    }
}

/**
 * Does nothing when the saved state holds no order id, and the fetched order is discarded.
 */
internal suspend fun PostPurchaseViewModel.loadStepOrder() {
    val id = this.orderId
    if (id != null) {
        orderRepository.fetchOrder(id)
    }
}
