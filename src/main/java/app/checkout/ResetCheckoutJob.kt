package app.checkout

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Optionally clears the previous selection, then reloads the parcel or delivery options.
 */
internal class ResetCheckoutJob(
    private val deliveryOptionsViewModel: DeliveryOptionsViewModel,
    private val keepSelection: Boolean,
) : suspend (CoroutineScope) -> Unit {
    /** The form that a coroutine's launch takes (the sheet's retry after a basket's items were taken off). */
    constructor(deliveryOptionsViewModel: DeliveryOptionsViewModel, keepSelection: Boolean, completion: Continuation<*>?) :
        this(deliveryOptionsViewModel, keepSelection)

    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend operator fun invoke() {
        // With keepSelection, the old selection and options stay published during the reload, and
        // no loading flag is raised here.
        if (!keepSelection) {
            deliveryOptionsViewModel.selectedDeliveryOption = null
            deliveryOptionsViewModel.selectedDeliveryOptionId = null
            deliveryOptionsViewModel.deliveryOptions.emit(null)
            deliveryOptionsViewModel.isGenericLoading.emit(true)
        }
        if (deliveryOptionsViewModel.isParcelDelivery()) {
            deliveryOptionsViewModel.loadParcelOptions()
        } else {
            deliveryOptionsViewModel.loadDeliveryOptions()
        }
    }
}

/**
 * Publishes whether the delivery options are expanded.
 */
internal class ExpandDeliveryOptionsJob(
    private val deliveryOptionsViewModel: DeliveryOptionsViewModel,
    private val isExpanded: Boolean,
) {
    suspend operator fun invoke() {
        deliveryOptionsViewModel.isDeliveryOptionsExpanded.emit(isExpanded)
    }
}
