package app.orderview.surprisebag

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class OrderUpdateLambda(
    private val viewModel: SurpriseBagOrderViewModel,
    private val quantity: Int,
    // Selects which of the bundled coroutine bodies runs.
    private val variant: Int
) : suspend (CoroutineScope) -> Unit {

    /** The forms the screen starts it in: a variant alone, or variant 0 with the rating that the rating screen answered; the completion is not kept. */
    constructor(viewModel: SurpriseBagOrderViewModel, completion: Continuation<*>?, variant: Int) : this(viewModel, 0, variant)

    constructor(viewModel: SurpriseBagOrderViewModel, quantity: Int, completion: Continuation<*>?) : this(viewModel, quantity, 0)

    override suspend fun invoke(scope: CoroutineScope) {
        invoke()
    }

    /**
     * The variants that the screen starts; the others (the order screen's stored flags) stand in
     * OrderUpdateLambdaKinds.kt.
     */
    suspend fun invoke(): Any? {
        when (variant) {
            0 -> {
                // A null current order passes null to setOrder; otherwise the copy clears
                // isCancelling and records the order rated with the rating that came back.
                val order = viewModel.order.value?.copy(
                    isRated = true,
                    isCancelling = false,
                    overallRating = quantity
                )
                viewModel.setOrder(order)
                return Unit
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
            else -> throw IllegalArgumentException("OrderUpdateLambda has no variant $variant")
        }
    }
}
