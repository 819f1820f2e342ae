package addressforms

import androidx.compose.runtime.Composable
import app.address.form.AddressEditSheet
import app.address.validation.CountryCode
import com.app.tgtg.model.remote.item.response.ItemType
import com.app.tgtg.model.remote.user.requests.UserAddress

/**
 * The delivery address of a parcel or catering checkout, as the first commit's [AddressEditSheet] shows it: who
 * delivers ([manufacturerName]'s image, [parcelName]), the user's address with its edit button (or an add button
 * while there is none), the contact details and the note. A country that the address screens don't tell apart
 * (null) takes their general form, which FR has.
 */
object UserAddressContent {
    @Composable
    fun render(
        manufacturerName: String?, parcelName: String, itemType: ItemType, selectedCountry: CountryCode?,
        contactDetails: String?, address: UserAddress?, addressNote: String?, dismiss: () -> Unit,
        onEditAddressClick: () -> Unit, onAddAddressClick: () -> Unit,
    ) = AddressEditSheet(manufacturerName, parcelName, itemType, selectedCountry ?: CountryCode.FR, contactDetails, address,
        addressNote, dismiss, onEditAddressClick, onAddAddressClick)
}
