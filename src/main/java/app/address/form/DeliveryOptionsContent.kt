/*
 * Builds the delivery part of a basket screen from values and callbacks handed in by the caller,
 * and keeps no state of its own. DeliveryOptionsCard stacks the address section, then a pickup
 * area when both an address and delivery options exist, then basket details. In the pickup area,
 * showPickupList picks between the compact PickupOptionRow and the full PickupOptionList.
 * PickupOptionRow finds the category holding the selected option and passes its type and option to
 * PickupOptionDetails, which builds the text. All taps go back up through the callbacks.
 */
package app.address.form

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.address.validation.CountryCode
import app.helpers.BasketSummary
import theme.AppColors
import theme.AppTypography
import theme.Dimens
import app.ui.section.TitledSectionOptional
import com.app.tgtg.R
import com.app.tgtg.model.remote.ParcelDeliveryOptionId
import com.app.tgtg.model.remote.manufacturer.response.BasketResponse
import com.app.tgtg.model.remote.manufacturer.response.DeliveryOptionMethod
import com.app.tgtg.model.remote.manufacturer.response.DeliveryOptionsLocal
import com.app.tgtg.model.remote.manufacturer.response.PickupOptionLocal
import com.app.tgtg.model.remote.user.requests.UserAddress

val pickupListLambda = composableLambdaInstance(1571489642, false, @Composable {})

@Composable
fun PickupOptionRow(
    deliveryOptionsLocal: DeliveryOptionsLocal, 
    selectedDeliveryOptionId: ParcelDeliveryOptionId?, 
    onShowPickupList: () -> Unit
) {
    // Takes the first category whose pickup options include the selected id. A null id matches
    // nothing, so pickupCategory is null. If the same id appeared in two categories, only the
    // first would be used.
    val pickupCategory = deliveryOptionsLocal.parcelMdoCategories?.firstOrNull { category ->
        category.mdoPickupOptions?.any { option ->
            selectedDeliveryOptionId != null && option.deliveryOptionId == selectedDeliveryOptionId
        } == true
    }
    val mdoCategoryType = pickupCategory?.mdoCategoryType
    // Runs the same search again, but only inside the matched category, so pickupOption always
    // comes from the category that supplied mdoCategoryType. When nothing matches, both are null
    // and PickupOptionDetails shows the generic location title with no address lines.
    val pickupOption = pickupCategory?.mdoPickupOptions?.firstOrNull { option ->
        selectedDeliveryOptionId != null && option.deliveryOptionId == selectedDeliveryOptionId
    }

    // The whole row calls onShowPickupList when tapped. Because clickable comes after border and
    // padding, the padded margin is outside the click target.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .border(1.dp, AppColors.outline, RoundedCornerShape(8.dp))
            .padding(Dimens.dimensPadding)
            .clickable { onShowPickupList() },
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(id = R.drawable.mdi_delivery),
            contentDescription = "",
            modifier = Modifier.size(20.dp).align(Alignment.Top).padding(top = 2.dp),
            tint = AppColors.textPrimary
        )
        Spacer(modifier = Modifier.size(Dimens.spacingSmall))
        PickupOptionDetails(mdoCategoryType, pickupOption)
        // The weighted spacer takes up all width left over after the details, which pushes the
        // arrow to the trailing edge.
        Spacer(modifier = Modifier.size(Dimens.spacingSmall).weight(1f))
        Image(
            painter = painterResource(id = R.drawable.keyboard_arrow_forward_24px),
            contentDescription = stringResource(R.string.usCA_delivery),
            modifier = Modifier.align(Alignment.Top)
        )
    }
}

@Composable
fun PickupOptionDetails(mdoCategoryType: DeliveryOptionMethod?, pickupOption: PickupOptionLocal?) {
    // Every value other than PICKUP_POINT uses the pickup-location title, and that includes a null
    // type.
    val optionText = if (mdoCategoryType == DeliveryOptionMethod.PICKUP_POINT) 
        stringResource(R.string.usCA_pickupPointTitle)
    else 
        stringResource(R.string.usCA_pickupLocationTitle)
    
    Column(horizontalAlignment = Alignment.Start) {
        Row {
            // When an expected delivery time exists, it goes before the title. For example, a time
            // of "Tomorrow" gives "Tomorrow - " followed by the title. Without a time, only the
            // title is shown.
            Text(
                text = pickupOption?.expectedDeliveryTime?.let { "$it - $optionText" } ?: optionText,
                color = AppColors.textPrimary,
                style = AppTypography.bodyStyle
            )
        }
        
        // Only pickup points get the two extra lines for title and address. Each line is cut off
        // at one line with no ellipsis.
        if (mdoCategoryType == DeliveryOptionMethod.PICKUP_POINT) {
            Text(
                text = pickupOption?.title.toString(),
                color = AppColors.textSecondary,
                overflow = TextOverflow.Clip,
                maxLines = 1,
                style = AppTypography.bodyStyle
            )
            Text(
                text = pickupOption?.address.toString(),
                color = AppColors.textSecondary,
                overflow = TextOverflow.Clip,
                maxLines = 1,
                style = AppTypography.bodyStyle
            )
        }
    }
}

@Composable
fun DeliveryOptionsCard(
    countryCode: CountryCode,
    address: UserAddress?,
    local: DeliveryOptionsLocal?,
    selectedDeliveryOptionId: ParcelDeliveryOptionId?,
    pickupPointId: ParcelDeliveryOptionId?,
    onDismiss: () -> Unit,
    onEditClick: () -> Unit,
    onAddAddressClick: () -> Unit,
    onShowPickupList: () -> Unit,
    onSelectPickupId: (String, String) -> Unit,
    showPickupList: Boolean,
    response: BasketResponse?
) {
    Column(horizontalAlignment = Alignment.Start) {
        TitledSectionOptional(
            title = stringResource(R.string.deliveryAddressSection_title),
            onClick = { onDismiss() }
        )
        Box(modifier = Modifier.padding(start = Dimens.spacingMedium, end = Dimens.spacingMedium)) {
            Column(horizontalAlignment = Alignment.Start) {
                // The address block is always drawn, even when address is null, so AddressSection
                // handles the empty case through onAddAddressClick.
                AddressSection(countryCode, address, onAddAddressClick, true, onEditClick)
            }
        }
        Spacer(modifier = Modifier.size(Dimens.spacingLarge))
        // The pickup area needs both a non-null address and non-null delivery options. If either
        // is missing, the area, including its divider, is left out.
        if(address != null) {
            local?.let {
                Divider(AppColors.outline)
                Spacer(modifier = Modifier.size(Dimens.spacingMedium))
                Box(modifier = Modifier.padding(horizontal = Dimens.spacingMedium)) {
                    Column(horizontalAlignment = Alignment.Start) {
                        Spacer(modifier = Modifier.size(Dimens.spacingLarge))
                        SectionTitle(2132017636, true)
                        Spacer(modifier = Modifier.size(Dimens.spacingSmall))
                        // A true showPickupList shows the compact summary row, and a false one
                        // shows PickupOptionList with pickupPointId and onSelectPickupId.
                        // onShowPickupList is passed to both, so the caller toggles the flag.
                        if (showPickupList) {
                            PickupOptionRow(it, selectedDeliveryOptionId, onShowPickupList)
                        } else {
                            PickupOptionList(it, selectedDeliveryOptionId, pickupPointId, true, onShowPickupList, onSelectPickupId)
                        }
                    }
                }
                Spacer(modifier = Modifier.size(Dimens.spacingLarge))
            }
        }

        // Basket content appears only when response is non-null. The estimated-delivery block
        // shows only when there are no delivery options and the basket has an estimatedDelivery
        // value. That value fills the placeholder in the formatted string.
        response?.let { basket ->
            if (local == null) {
                basket.estimatedDelivery?.let {
                    Box(modifier = Modifier.padding(start = Dimens.spacingMedium, end = Dimens.spacingMedium)) {
                        Column {
                            Text(
                                text = stringResource(R.string.usCA_deliveryCartDateSubtitle),
                                color = AppColors.textPrimary,
                                style = AppTypography.captionStyle
                            )
                            Spacer(modifier = Modifier.size(Dimens.spacingSmall))
                            Text(
                                text = stringResource(R.string.API_estimatedDelivery, it),
                                color = AppColors.textSecondary,
                                style = AppTypography.bodyStyle
                            )
                            Spacer(modifier = Modifier.size(Dimens.spacingMedium))
                        }
                    }
                }
            }

            // This divider and the basket summary are drawn for every non-null response, whether
            // or not the estimated-delivery block appeared above them.
            Divider(AppColors.outline)
            Spacer(modifier = Modifier.size(Dimens.spacingSmall))
            BasketSummary(basket)
        }
    }
}
