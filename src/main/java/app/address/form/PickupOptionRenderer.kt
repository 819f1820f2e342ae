package app.address.form

import androidx.compose.runtime.Composable
import app.address.validation.CountryCode
import com.app.tgtg.model.remote.ParcelDeliveryOptionId
import com.app.tgtg.model.remote.manufacturer.response.DeliveryOptionMethod
import com.app.tgtg.model.remote.manufacturer.response.DeliveryOptionsLocal
import com.app.tgtg.model.remote.user.requests.UserAddress

/**
 * A parcel whose delivery has options: the address and the chosen delivery option, as the first commit's
 * [DeliveryOptionsCard] shows them; its row opens the pick-up points' list ([onShowPickupList]). A country that the
 * address screens don't tell apart (null) takes their general form, which FR has.
 */
object PickupOptionRenderer {
    @Composable
    fun render(
        manufacturerName: String?, parcelName: String, selectedCountry: CountryCode?, address: UserAddress?,
        isDeliverySelected: Boolean, deliveryOptions: DeliveryOptionsLocal?, selectedDeliveryOptionId: ParcelDeliveryOptionId?,
        pickupPointId: ParcelDeliveryOptionId?, dismiss: () -> Unit, onEditAddressClick: () -> Unit,
        onAddAddressClick: () -> Unit, onShowPickupList: () -> Unit, onSelectPickupId: (String, Int) -> Unit,
        isAddressLoading: Boolean,
    ) {
        DeliveryOptionsCard(selectedCountry ?: CountryCode.FR, address, deliveryOptions, selectedDeliveryOptionId, pickupPointId,
            dismiss, onEditAddressClick, onAddAddressClick, onShowPickupList,
            { id, method -> onSelectPickupId(id, DeliveryOptionMethod.valueOf(method).ordinal) }, true, null)
    }
}
