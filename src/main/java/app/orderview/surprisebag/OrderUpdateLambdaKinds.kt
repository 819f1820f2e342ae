package app.orderview.surprisebag

import app.basket.compose2.ItemComposables
import kotlinx.coroutines.flow.first
import app.checkout.RetryCollector
import app.checkout.SwitchingFlow

/**
 * OrderUpdateLambda's variants that the tree does not start: the order screen's flags kept in its data store.
 * Left out of the build (build/excluded.txt): OrderUpdateLambda holds the variants that the tree starts.
 */
internal class OrderUpdateLambdaKinds(
    private val viewModel: SurpriseBagOrderViewModel,
    private val quantity: Int,
    // Selects which of the bundled coroutine bodies runs.
    private val variant: Int
) {

    /**
     * Any variant outside 0 to 6 runs the else branch; state-changing branches return Unit.
     */
    suspend fun invoke(): Any? {
        when (variant) {
            0 -> {
                // A null current order passes null to setOrder; otherwise the copy clears
                // isCancelling and records the new quantity.
                val order = viewModel.order.value?.copy(
                    isQuantityUpdated = true,
                    isCancelling = false,
                    quantity = quantity
                )
                viewModel.setOrder(order)
                return Unit
            }
            1 -> {
                // Only the first emission is read; a missing value counts as false.
                val value = SwitchingFlow(viewModel.dataStore.data, 17).first() as Boolean?
                return value ?: false
            }
            2 -> {
                viewModel.showInfoDialog.emit(false)
                return Unit
            }
            3 -> {
                // The content is dropped before the hide is emitted.
                viewModel.bottomSheetContent = null
                viewModel.showBottomSheet.emit(false)
                return Unit
            }
            4 -> {
                viewModel.showBanner.emit(false)
                return Unit
            }
            5 -> {
                return ItemComposables.runSuspendBlock(viewModel.dataStore, RetryCollector(2, null, 8))
            }
            6 -> {
                return ItemComposables.runSuspendBlock(viewModel.dataStore, RetryCollector(2, null, 9))
            }
            else -> {
                // Same as variant 1 but with a different selector; null still means false.
                val value = SwitchingFlow(viewModel.dataStore.data, 18).first() as Boolean?
                return value ?: false
            }
        }
    }
}
