/*
 * Renders a user's pickup address with Compose, from a dialog layout down to the individual
 * address lines. AddressDialog stacks a dismissable title, an image-and-text header, a heading and
 * AddressSection. AddressSection shows an add-address prompt when the address is null, and
 * otherwise shows AddressDetails: a heading row with an edit icon, then AddressLines, phone and
 * email. AddressLines delegates to StreetLines and CityLines, which choose line order and
 * separators by CountryCode. The compact flag flows downward and switches heading text, colours,
 * typography, padding and borders.
 */
package app.address.form

import theme.Dimens

import theme.AppTypography

import theme.AppColors

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.address.validation.CountryCode
import app.compose.helpers2.ComposeUiHelpers
import app.ui.section.TitledSectionOptional
import com.app.tgtg.R
import theme.ButtonSize
import theme.ButtonType as ButtonStyle
import coil.compose.AsyncImage
import com.app.tgtg.model.remote.user.requests.UserAddress
import java.util.Locale

/**
 * Compact mode swaps the heading to the pickup-location string with primary colour and
 * headlineSmall, and drops the outer padding. onEditClick is wired only to the edit icon, not to
 * the whole block.
 */
@Composable
fun AddressDetails(
    countryCode: CountryCode,
    address: UserAddress,
    compact: Boolean,
    onEditClick: () -> Unit
) {
    // The non-compact padding covers start, top and end but not bottom, so the bottom gap comes
    // from the spacers that follow each line.
    Column(
        modifier = Modifier
            .then(
                if (compact) Modifier
                else Modifier
                    .padding(start = Dimens.spacingMedium, top = Dimens.spacingMedium, end = Dimens.spacingMedium)
            )
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the heading all leftover row width, which pushes the edit icon to
            // the row's end.
            Text(
                text = if (compact) stringResource(R.string.pickup_location) else stringResource(R.string.your_address),
                color = if (compact) AppColors.textPrimary else AppColors.textSecondary,
                style = if (compact) AppTypography.headlineSmall else AppTypography.titleMedium,
                modifier = Modifier.weight(1f)
            )

            Image(
                painter = painterResource(id = R.drawable.ic_edit),
                contentDescription = stringResource(id = R.string.edit),
                modifier = Modifier.clickable(onClick = onEditClick)
            )
        }

        Spacer(modifier = Modifier.size(Dimens.spacingSmall))

        AddressLines(address, countryCode)
        Spacer(modifier = Modifier.size(Dimens.spacingSmall))

        // The number shows whenever phone is set, as "+31 612345678" for code 31 and number
        // "612345678", or as the number alone without a phoneCountryCode.
        address.phone?.let { number ->
            Text(
                text = address.phoneCountryCode?.let { "+$it $number" } ?: number,
                color = AppColors.textPrimary,
                style = AppTypography.bodyMedium
            )
            Spacer(modifier = Modifier.size(Dimens.spacingTiny))
        }

        // Email gets no trailing spacer, unlike phone, so it closes the column with no gap below
        // it.
        address.email?.let {
            Text(
                text = it,
                color = AppColors.textPrimary,
                style = AppTypography.bodyMedium
            )
        }
    }
}

/**
 * A null address is allowed: the name is skipped, and the street and city composables read every
 * field through safe calls, so they emit nothing either. An empty but non-null name still emits a
 * Text and a spacer.
 */
@Composable
fun AddressLines(address: UserAddress?, countryCode: CountryCode) {
    address?.name?.let { name ->
        Text(
            text = name,
            color = AppColors.textPrimary,
            style = AppTypography.bodyMedium
        )
        Spacer(modifier = Modifier.size(Dimens.spacingTiny))
    }

    StreetLines(address, countryCode)
    CityLines(address, countryCode)
}

/**
 * The choice between the add prompt and the details depends only on whether address is null;
 * compact defaults to false.
 */
@Composable
fun AddressSection(
    countryCode: CountryCode,
    address: UserAddress?,
    onAddAddressClick: () -> Unit,
    compact: Boolean = false,
    onEditClick: () -> Unit,
) {
    if (address == null) {
        Spacer(modifier = Modifier.size(Dimens.spacingSmall))
        Text(
            text = stringResource(R.string.address),
            color = AppColors.textPrimary,
            style = AppTypography.titleMedium
        )
        Spacer(modifier = Modifier.size(Dimens.spacingXLarge))

        ComposeUiHelpers.PrimaryButton(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(id = R.string.add_address),
            style = ButtonStyle.REGULAR,
            size = ButtonSize.LARGE,
            onClick = onAddAddressClick,
        )
        // The extra-large bottom gap below the button appears only outside compact mode.
        if (!compact) Spacer(modifier = Modifier.size(Dimens.spacingXxLarge))
    } else {
        Spacer(modifier = Modifier.size(Dimens.spacingSmall))

        // Compact mode drops the 1dp rounded border, in the same way that AddressDetails drops its
        // padding.
        Column(
            modifier = (if (compact) Modifier.fillMaxWidth()
            else Modifier.fillMaxWidth()
                .border(
                    width = 1.dp, color = AppColors.background,
                    shape = RoundedCornerShape(8.dp)
                ))
        ) {
            AddressDetails(countryCode, address, compact, onEditClick)
        }
    }
}

/**
 * title is passed to AsyncImage as the image model, so it is loaded as an image source and never
 * shown as text. The placeholder drawable appears until the image loads, and the image is cropped
 * into a 64dp rounded square.
 */
@Composable
fun HeaderWithSubtitle(title: String?, subtitle: String?) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .border(1.dp, AppColors.background, RoundedCornerShape(8.dp))
            .padding(all = 4.dp)
    ) {
        AsyncImage(
            model = title,
            contentDescription = null,
            modifier = Modifier
                .size(64.dp)
                .clip(RoundedCornerShape(4.dp))
                .border(1.dp, AppColors.background, RoundedCornerShape(4.dp)),
            placeholder = painterResource(id = R.drawable.ic_default_cover),
            contentScale = ContentScale.Crop
        )
        // A null subtitle renders as empty text, and a longer subtitle is cut at two lines with an
        // ellipsis.
        Text(
            text = subtitle ?: "",
            color = AppColors.textPrimary,
            modifier = Modifier
                .padding(start = Dimens.spacingDefault, end = Dimens.spacingDefault)
                .align(Alignment.CenterVertically),
            style = AppTypography.titleMedium,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2
        )
    }
}

/**
 * item is a string resource id. compact picks headlineSmall, otherwise titleLarge.
 */
@Composable
fun ResourceText(item: Int, compact: Boolean) {
    Text(
        text = stringResource(id = item),
        color = AppColors.textPrimary,
        style = if (compact) AppTypography.headlineSmall else AppTypography.titleLarge
    )
}

/**
 * Here compact affects only the ResourceText heading. AddressSection is always called with compact
 * set to false, so the address block keeps its border, padding and large bottom gap.
 */
@Composable
fun AddressDialog(
    title: String?,
    subtitle: String?,
    countryCode: CountryCode,
    address: UserAddress?,
    compact: Boolean,
    onDismiss: () -> Unit,
    onEditClick: () -> Unit,
    onAddAddressClick: () -> Unit
) {
    Column(horizontalAlignment = Alignment.Start) {
        // The title row's click handler is onDismiss.
        TitledSectionOptional(
            title = stringResource(id = R.string.fill_in_your_address),
            onClick = onDismiss
        )
        Box(
            modifier = Modifier
                .padding(
                    start = Dimens.spacingDefault, end = Dimens.spacingDefault
                ),
            contentAlignment = Alignment.TopStart
        ) {
            Column(horizontalAlignment = Alignment.Start) {
                HeaderWithSubtitle(title, subtitle)

                Spacer(modifier = Modifier.size(Dimens.spacingLarge))

                ResourceText(item = R.string.item_pickup_location, compact)

                AddressSection(countryCode, address, onAddAddressClick, false, onEditClick)
            }
        }
    }
}

/**
 * Five codes use a street-plus-house-number line; every other code uses the free-form address1 and
 * address2 lines.
 */
@Composable
fun StreetLines(address: UserAddress?, countryCode: CountryCode) {
    when (countryCode) {
        CountryCode.NLD,
        CountryCode.NL,
        CountryCode.DEU,
        CountryCode.DE,
        CountryCode.BEL -> {
            // The whole street line is skipped when streetName is null. With street "Main", number
            // 12 and addition "A" the line reads "Main 12, A"; with a null or empty addition it
            // reads "Main 12".
            address?.streetName?.let { street ->
                if (address.houseNumberAddition?.isNotEmpty() == true) Text(
                    text = "$street ${address.houseNumber}, ${address.houseNumberAddition}",
                    color = AppColors.textPrimary,
                    style = AppTypography.bodyMedium
                )
                else Text(
                    text = "$street ${address.houseNumber}",
                    color = AppColors.textPrimary,
                    style = AppTypography.bodyMedium
                )
                Spacer(modifier = Modifier.size(Dimens.spacingTiny))
            }
        }

        else -> {
            // address1 is shown whenever it is non-null, even when empty, whereas address2 below
            // also needs to be non-empty.
            address?.address1?.let {
                Text(
                    text = it,
                    color = AppColors.textPrimary,
                    style = AppTypography.bodyMedium
                )
                Spacer(modifier = Modifier.size(Dimens.spacingTiny))
            }

            address?.address2?.let {
                if (it.isNotEmpty()) {
                    Text(
                        text = it,
                        color = AppColors.textPrimary,
                        style = AppTypography.bodyMedium
                    )
                    Spacer(modifier = Modifier.size(Dimens.spacingTiny))
                }
            }
        }
    }
}

@Composable
fun CityLines(address: UserAddress?, countryCode: CountryCode) {
    // All three of postal code, city and country must be non-null; otherwise nothing is drawn, not
    // even the trailing spacer.
    val postal = address?.postalCode
    val city = address?.city
    val country = address?.country
    if (postal != null && city != null && country != null) {
        // A Locale with an empty language and only a region yields that region's name in the
        // default display locale, for example "NL" gives "Netherlands" under an English locale.
        val countryName = Locale("", country).displayCountry
        // stateName carries its own trailing comma so it can sit directly before the postal code
        // or the country name: state "Ohio" becomes "Ohio, ", and a null state becomes an empty
        // string.
        val stateName: String = address.state?.plus(", ") ?: ""

        // Line order and separators follow the local address format
        when (countryCode) {
            // Italy puts the city and the postal code on two separate lines, with no country name.
            CountryCode.ITA -> {
                Text(text = city, color = AppColors.textPrimary, style = AppTypography.bodyMedium)
                Spacer(modifier = Modifier.size(Dimens.spacingTiny))
                Text(text = postal, color = AppColors.textPrimary, style = AppTypography.bodyMedium)
            }
            CountryCode.BEL -> {
                Text(text = "$postal $city", color = AppColors.textPrimary, style = AppTypography.bodyMedium)
            }
            // City "Kazan", state "Tatarstan" and postal "420000" give "Kazan, Tatarstan, 420000";
            // without a state the line is "Kazan, 420000". The country name is omitted.
            CountryCode.RUS -> {
                Text(text = "$city, $stateName$postal", color = AppColors.textPrimary, style = AppTypography.bodyMedium)
            }
            // The state uses the raw address.state value, not the comma-suffixed stateName, and
            // gets its own line only when non-null.
            CountryCode.USA -> {
                Text(text = "$postal $city", color = AppColors.textPrimary, style = AppTypography.bodyMedium)
                address.state?.let {
                    Spacer(modifier = Modifier.size(Dimens.spacingTiny))
                    Text(text = it, color = AppColors.textPrimary, style = AppTypography.bodyMedium)
                }
            }
            else -> {
                // Postal "1000", city "Town", no state and country "DK" give "1000 Town, Denmark"
                // under an English locale. NLD and DEU also land here, since only the street
                // layout treats them specially.
                Text(
                    text = "$postal $city, $stateName$countryName",
                    color = AppColors.textPrimary,
                    style = AppTypography.bodyMedium
                )
            }
        }
        // A single trailing spacer follows whichever layout was chosen.
        Spacer(modifier = Modifier.size(Dimens.spacingTiny))
    }
}

/**
 * color is a packed ARGB Long handed to Color(Long), and thickness is the stroke width in pixels,
 * drawn inside a full-width spacer 3dp tall.
 */
@Composable
fun Divider(color: Long, thickness: Float = 2f) {
    Spacer(
        modifier = Modifier
            .fillMaxWidth()
            .height(3.dp)
            .drawBehind {
                // Both ends sit at half the spacer's height, so the line is centred vertically
                // across the full width.
                drawLine(
                    color = Color(color),
                    start = Offset(0f, size.height / 2),
                    end = Offset(size.width, size.height / 2),
                    strokeWidth = thickness
                )
            }
    )
}
