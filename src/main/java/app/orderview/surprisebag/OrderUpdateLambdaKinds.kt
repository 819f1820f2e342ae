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
     * Any variant outside 0 to 6 runs the else branch; variants 0, 2, 3 and 4 stand in OrderUpdateLambda.
     */
    suspend fun invoke(): Any? {
        when (variant) {
            1 -> {
                // Only the first emission is read; a missing value counts as false.
                val value = SwitchingFlow(viewModel.dataStore.data, 17).first() as Boolean?
                return value ?: false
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
