/*
 * Shows the checkout's delivery address by passing a fixed set of values to UserAddressContent,
 * which handles the edit, add and dismiss actions. While the address is loading, a small line
 * shows that it is.
 */
package addressforms

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.address.validation.CountryCode
import com.app.tgtg.model.remote.ParcelDeliveryOptionId
import com.app.tgtg.model.remote.item.response.ItemType
import com.app.tgtg.model.remote.manufacturer.response.BasketResponse
import com.app.tgtg.model.remote.manufacturer.response.DeliveryOptionsLocal
import com.app.tgtg.model.remote.user.requests.UserAddress
import theme.AppTypography

/**
 * A home delivery's address in the checkout: the address (as [UserAddressContent] shows it, with its edit and add
 * buttons) and, while it is being checked, that it is.
 */
object CheckoutAddressForm {
    @Composable
    fun render(
        selectedCountry: CountryCode?, address: UserAddress?, deliveryOptions: DeliveryOptionsLocal?,
        selectedDeliveryOptionId: ParcelDeliveryOptionId?, pickupPointId: ParcelDeliveryOptionId?, dismiss: () -> Unit,
        onEditAddressClick: () -> Unit, onAddAddressClick: () -> Unit, onShowPickupList: () -> Unit,
        onSelectPickupId: (String, Int) -> Unit, isAddressLoading: Boolean, response: BasketResponse?,
    ) {
        // The manufacturer name, contact details and note are passed as null, and the parcel name
        // as empty. The item type is always MANUFACTURER, whatever the checkout.
        UserAddressContent.render(null, "", ItemType.MANUFACTURER, selectedCountry, null, address, null, dismiss,
            onEditAddressClick, onAddAddressClick)
        // The address is drawn in both cases; the "…" line is added below it only while
        // isAddressLoading is true.
        if (isAddressLoading) Text("…", Modifier.padding(horizontal = 16.dp), style = AppTypography.bodySmall)
    }
}
