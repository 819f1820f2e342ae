/*
 * Renders a collection-details sheet and the composables that format a user's saved address for
 * display. AddressEditSheet stacks a header and a bordered card holding TitledText, the address
 * block from UserAddressContent, a description and an optional caterer section. UserAddressContent
 * either shows an add button or lays out name, street lines, city and postal lines, phone, email
 * and, for some orders, delivery details. StreetAddressLines and CityPostalLines pick a layout
 * from the position of countryCode in its enum, so reordering CountryCode entries changes which
 * format each country gets. Every composable here is stateless: data comes in as parameters and
 * clicks go out through the callbacks.
 */
package app.address.form

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.address.validation.CountryCode
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.ItemType
import com.app.tgtg.model.remote.user.requests.UserAddress
import components.SheetHeader
import app.image.RemoteImage
import theme.AppColors
import theme.AppTypography
import theme.Dimens
import java.util.Locale

/**
 * Emits its children as siblings into the caller's layout scope. With a null address it shows only
 * a full-width pill button wired to onAddAddressClick. Otherwise each optional field appears only
 * when non-null, and each carries its own trailing spacer, so a missing field leaves no extra gap.
 */
@Composable
fun UserAddressContent(
    address: UserAddress?,
    countryCode: CountryCode,
    itemType: ItemType,
    onAddAddressClick: () -> Unit,
) {
    if (address == null) {
        Button(
            onClick = onAddAddressClick,
            shape = RoundedCornerShape(100),
            colors = ButtonDefaults.buttonColors(containerColor = AppColors.buttonColor),
            modifier = Modifier.fillMaxWidth(),
        ) {
            Text(text = stringResource(id = R.string.add_address))
        }
    } else {
        address.name?.let { name ->
            Text(text = name, color = AppColors.textColor, style = AppTypography.bodyStyle)
            Spacer(modifier = Modifier.size(Dimens.small))
        }

        StreetAddressLines(
            userAddress = address,
            countryCode = countryCode
        )
        CityPostalLines(userAddress = address, countryCode = countryCode)

        Spacer(modifier = Modifier.size(Dimens.medium))

        // The country code is prefixed only when present: phoneCountryCode "48" and phone
        // "123456789" give "+48 123456789", and with no code the bare phone is shown.
        address.phone?.let { phone ->
            Text(
                text = address.phoneCountryCode?.let { "+$it $phone" } ?: phone,
                color = AppColors.textColor,
                style = AppTypography.bodyStyle
            )
            Spacer(modifier = Modifier.size(Dimens.small))
        }

        address.email?.let {
            Text(text = it, color = AppColors.textColor, style = AppTypography.bodyStyle)
        }


        // Delivery details appear only when both conditions hold: a catering item and countryCode
        // PL.
        if (itemType == ItemType.CATERING && countryCode == CountryCode.PL) {
            DeliveryDetails(userAddress = address, countryCode = countryCode)
            Spacer(modifier = Modifier.size(Dimens.medium))
        }
    }
}

/**
 * Branches on countryCode.ordinal rather than on named constants. Ordinals 8, 1, 2, 0 and 9 build
 * one line from streetName and houseNumber. Every other country shows the free-form address1 and
 * address2 lines.
 */
@Composable
fun StreetAddressLines(
    userAddress: UserAddress,
    countryCode: CountryCode,
) {
    when (countryCode.ordinal) {
        // These countries show street name and house number
        8, 1, 2, 0, 9 -> {
            // In this branch nothing at all is shown when streetName is null, including the
            // spacer.
            userAddress.streetName?.let { streetName ->
                if (userAddress.houseNumberAddition != null && userAddress.houseNumberAddition?.isEmpty() == false) {
                    Text(
                        text = "$streetName ${userAddress.houseNumber}, ${userAddress.houseNumberAddition}",
                        color = AppColors.textColor,
                        style = AppTypography.bodyStyle
                    )
                } else {
                    Text(
                        text = "$streetName ${userAddress.houseNumber}",
                        color = AppColors.textColor,
                        style = AppTypography.bodyStyle
                    )
                }
                Spacer(modifier = Modifier.size(Dimens.small))
            }
        }
        else -> {
            // address1 is shown whenever it is non-null, even if empty.
            userAddress.address1?.let {
                Text(text = it, color = AppColors.textColor, style = AppTypography.bodyStyle)
                Spacer(modifier = Modifier.size(Dimens.small))
            }

            // address2 is shown only when it is non-null and non-empty.
            userAddress.address2?.let {
                if (it.isNotEmpty()) {
                    Text(text = it, color = AppColors.textColor, style = AppTypography.bodyStyle)
                    Spacer(modifier = Modifier.size(Dimens.small))
                }
            }
        }
    }
}

/**
 * Renders nothing unless countryCode is PL, so calling it for another country is a no-op. It shows
 * a label followed by the optional access code and instructions, each preceded by its own spacer.
 */
@Composable
fun DeliveryDetails(userAddress: UserAddress, countryCode: CountryCode) {
    if (countryCode == CountryCode.PL) {
        Spacer(modifier = Modifier.size(Dimens.extraLarge))
        Text(
            text = stringResource(id = R.string.delivery_info),
            color = AppColors.labelColor,
            style = AppTypography.labelStyle
        )

        userAddress.deliveryAccessCode?.let {
            Spacer(modifier = Modifier.size(Dimens.medium))
            // The access code is passed as the format argument of the delivery_code string
            // resource rather than shown raw.
            Text(
                text = stringResource(R.string.delivery_code, it),
                color = AppColors.textColor,
                style = AppTypography.bodyStyle
            )
        }
        userAddress.deliveryInstructions?.let {
            Spacer(modifier = Modifier.size(Dimens.medium))
            Text(text = it, color = AppColors.textColor, style = AppTypography.bodyStyle)
        }
    }
}

/**
 * Builds the sheet body. onDismiss is reached only through the header's close action, onEditClick
 * only through the edit icon, and onAddAddressClick only through the button inside
 * UserAddressContent when userAddress is null.
 */
@Composable
fun AddressEditSheet(
    email: String?,
    number: String?,
    itemType: ItemType,
    countryCode: CountryCode,
    description: String?,
    userAddress: UserAddress?,
    caterer: String?,
    onDismiss: () -> Unit,
    onEditClick: () -> Unit,
    onAddAddressClick: () -> Unit,
) {
    Column {
        SheetHeader(
            title = stringResource(id = R.string.collection_details),
            onClose = { onDismiss() },
        )

        // Padding covers the start, top and end only, so the card has no bottom inset inside this
        // Box.
        Box(modifier = Modifier.padding(start = Dimens.large, top = Dimens.large, end = Dimens.large)) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(AppColors.cardBackgroundColor, RoundedCornerShape(1.dp))
                    .border(1.dp, AppColors.borderColor, RoundedCornerShape(8.dp))
                    .padding(Dimens.large)
            ) {
                // TitledText receives email as its title, which it uses as the image source, and
                // number as its text line.
                TitledText(title = email, text = number)

                Spacer(modifier = Modifier.size(Dimens.large))
                HorizontalDivider(thickness = 1.dp, color = AppColors.borderColor)
                Spacer(modifier = Modifier.size(Dimens.large))

                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // weight(1f) makes the label take all the remaining width, pushing the edit
                    // icon to the end of the row.
                    Text(
                        text = stringResource(id = R.string.title_collection_location),
                        modifier = Modifier.weight(1f),
                        color = AppColors.labelColor,
                        style = AppTypography.labelStyle
                    )
                    // The edit icon exists only when an address is present. Without one, the add
                    // button rendered by UserAddressContent is the only action in this section.
                    userAddress?.let {
                        Image(
                            painter = painterResource(id = 2131231333),
                            contentDescription = stringResource(id = 2132019983),
                            modifier = Modifier.clickable { onEditClick() },
                        )
                    }
                }

                Spacer(modifier = Modifier.size(Dimens.medium))
                UserAddressContent(
                    address = userAddress,
                    countryCode = countryCode,
                    itemType = itemType,
                    onAddAddressClick = onAddAddressClick,
                )

                Spacer(modifier = Modifier.size(Dimens.large))
                HorizontalDivider(thickness = 1.dp, color = AppColors.borderColor)

                Spacer(modifier = Modifier.size(Dimens.large))
                Text(
                    text = stringResource(id = 2132017682),
                    color = AppColors.labelColor,
                    style = AppTypography.labelStyle
                )
                Spacer(modifier = Modifier.size(Dimens.medium))
                // A null description renders an empty Text, so the label and its spacing stay in
                // place.
                Text(text = description ?: "", color = AppColors.textColor, style = AppTypography.bodyStyle)

                // The whole caterer section, label included, is omitted when caterer is null.
                caterer?.let {
                    Spacer(modifier = Modifier.size(Dimens.large))
                    Text(
                        text = stringResource(id = R.string.title_from_caterer),
                        color = AppColors.labelColor,
                        style = AppTypography.labelStyle
                    )
                    Spacer(modifier = Modifier.size(Dimens.medium))
                    Text(text = caterer, color = AppColors.textColor, style = AppTypography.bodyStyle)
                }
            }
        }
    }
}

/**
 * Renders nothing unless postalCode, city and country are all non-null. The country code is turned
 * into a display name in the default locale through Locale("", code).displayCountry; for example,
 * "DE" reads "Germany" under an English locale.
 */
@Composable
fun CityPostalLines(userAddress: UserAddress, countryCode: CountryCode) {
    userAddress.postalCode?.let { postalCode ->
        userAddress.city?.let { city ->
            userAddress.country?.let { addressCountry ->
                val formattedCountry = Locale("", addressCountry).displayCountry

                // Holds the state plus a trailing comma and space, or stays empty. It is used only
                // by the default branch below.
                var stateLine = ""
                userAddress.state?.let { state ->
                    stateLine = "$state, "
                }

                // Ordinals 9 and 4 print the postal code before the city on one line, and 6 puts
                // the city and postal code on separate lines. Only the else branch includes the
                // state prefix and the country name. For example, "10001", "Springfield", "IL" and
                // "US" give "10001 Springfield, IL, United States" under an English locale.
                when (countryCode.ordinal) {
                    9 -> {
                        Text(
                            text = "$postalCode $city",
                            color = AppColors.textColor,
                            style = AppTypography.bodyStyle
                        )
                    }

                    6 -> {
                        Text(text = city, color = AppColors.textColor, style = AppTypography.bodyStyle)
                        Spacer(modifier = Modifier.size(Dimens.small))
                        Text(
                            text = postalCode,
                            color = AppColors.textColor,
                            style = AppTypography.bodyStyle
                        )
                    }

                    4 -> {
                        Text(
                            text = "$postalCode $city",
                            color = AppColors.textColor,
                            style = AppTypography.bodyStyle
                        )
                        // Branch 4 shows the state on its own line instead of through stateLine.
                        userAddress.state?.let {
                            Spacer(modifier = Modifier.size(Dimens.small))
                            Text(text = it, color = AppColors.textColor, style = AppTypography.bodyStyle)
                        }
                    }

                    else -> {
                        Text(
                            text = "$postalCode $city, $stateLine$formattedCountry",
                            color = AppColors.textColor,
                            style = AppTypography.bodyStyle
                        )
                    }
                }
                // A single trailing spacer follows whichever branch ran, separating these lines
                // from the content below.
                Spacer(modifier = Modifier.size(Dimens.small))
            }
        }
    }
}

/**
 * Shows a fixed label, then a row with a 48dp circular bordered image and text beside it. The
 * image is loaded from title through RemoteImage, with a local placeholder painter and center-crop
 * scaling. The text is capped at two lines with an ellipsis, and a null text renders as empty.
 */
@Composable
fun TitledText(
    title: String?,
    text: String?,
) {
    Text(
        text = stringResource(id = 2132017685),
        color = AppColors.labelColor,
        style = AppTypography.labelStyle
    )
    Spacer(modifier = Modifier.size(Dimens.medium))
    Row(modifier = Modifier.fillMaxWidth()) {
        RemoteImage(
            title,
            null,
            Modifier
                .size(48.dp)
                .clip(CircleShape)
                .border(1.dp, AppColors.borderColor, CircleShape),
            painterResource(id = 2131231230),
            contentScale = ContentScale.Crop,
        )
        Text(
            text = text ?: "",
            modifier = Modifier
                .padding(start = Dimens.medium, end = Dimens.medium)
                .align(Alignment.CenterVertically),
            color = AppColors.textColor,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = AppTypography.bodyStyle
        )
    }
}
