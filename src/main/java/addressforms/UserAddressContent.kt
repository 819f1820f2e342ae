package addressforms

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.address.validation.CountryCode
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.ItemType
import com.app.tgtg.model.remote.user.requests.UserAddress
import theme.AppColors
import theme.AppTypography

/**
 * The delivery address of a parcel or catering checkout: who delivers ([manufacturerName], [parcelName]), the
 * user's address with its contact details and note, and a button that edits it, or one that adds one when there
 * is none yet.
 */
object UserAddressContent {
    @Composable
    fun render(
        manufacturerName: String?, parcelName: String, itemType: ItemType, selectedCountry: CountryCode?,
        contactDetails: String?, address: UserAddress?, addressNote: String?, dismiss: () -> Unit,
        onEditAddressClick: () -> Unit, onAddAddressClick: () -> Unit,
    ) {
        Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
            Text(stringResource(R.string.checkout_delivery_address), color = AppColors.textColor, style = AppTypography.sectionTitle)
            listOfNotNull(manufacturerName, parcelName.ifEmpty { null }).forEach { Text(it, style = AppTypography.bodySmall) }
            if (address == null) {
                TextButton(onAddAddressClick) { Text(stringResource(R.string.checkout_add_address)) }
                return@Column
            }
            Text(lines(address), color = AppColors.textColor, style = AppTypography.body)
            contactDetails?.let { Text(it, style = AppTypography.bodySmall) }
            addressNote?.let { Text(it, style = AppTypography.bodySmall) }
            TextButton(onEditAddressClick) { Text(stringResource(R.string.checkout_edit_address)) }
        }
    }

    /** The address as it is written on a parcel: the name, the street, the postal code and city, the country. */
    fun lines(address: UserAddress): String = listOfNotNull(
        address.name, address.address1, address.address2,
        listOfNotNull(address.postalCode, address.city).joinToString(" ").ifEmpty { null }, address.country,
    ).joinToString("\n")
}
