package app.address.form

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import addressforms.UserAddressContent
import app.address.validation.CountryCode
import com.app.tgtg.R
import com.app.tgtg.model.remote.ParcelDeliveryOptionId
import com.app.tgtg.model.remote.item.response.ItemType
import com.app.tgtg.model.remote.manufacturer.response.DeliveryOptionsLocal
import com.app.tgtg.model.remote.user.requests.UserAddress

/**
 * A parcel whose delivery has options: the address (as [UserAddressContent] shows it) and a button that lists the
 * pick-up points ([onShowPickupList]).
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
        UserAddressContent.render(manufacturerName, parcelName, ItemType.MANUFACTURER, selectedCountry, null, address, null,
            dismiss, onEditAddressClick, onAddAddressClick)
        TextButton(onShowPickupList) { Text(stringResource(R.string.checkout_pickup_points)) }
    }
}
