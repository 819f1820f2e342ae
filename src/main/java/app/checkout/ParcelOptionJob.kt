package app.checkout

import com.app.tgtg.model.remote.ParcelDeliveryOptionId

/**
 * Publishes the selected parcel delivery option id; tag 0 targets the pickup-at-depot state.
 */
internal class ParcelOptionJob(
    private val tag: Int,
    private val deliveryOptionsViewModel: DeliveryOptionsViewModel,
    private val parcelDeliveryOptionId: String,
) {
    suspend operator fun invoke() {
        val id = ParcelDeliveryOptionId(parcelDeliveryOptionId)
        // Only 0 selects pickup-at-depot. Every other value, including negatives, goes to the
        // parcel option state.
        when (tag) {
            0 -> deliveryOptionsViewModel.pickupAtDepotParcelIdUiState.emit(id)
            else -> deliveryOptionsViewModel.parcelOptionParcelIdUiState.emit(id)
        }
    }
}
