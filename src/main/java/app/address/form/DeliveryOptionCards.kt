package app.address.form

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.dp
import app.experiment.formatPrice
import com.app.tgtg.model.remote.ParcelDeliveryOptionId
import com.app.tgtg.model.remote.manufacturer.response.DeliveryOptionMethod
import com.app.tgtg.model.remote.manufacturer.response.DeliveryOptionsLocal
import com.app.tgtg.model.remote.manufacturer.response.PickupOptionLocal
import theme.AppColors
import theme.AppTypography
import theme.Dimens

/** A delivery option's card in the options' list: its place in the list, whether it can be chosen, and the chosen option. */
data class MarkerTypeMappings(val index: Int, val isEnabled: Boolean, val deliveryOptionId: ParcelDeliveryOptionId?)

/** The separator between the home delivery options and the pick-up points. */
typealias DeliveryOptionSeparator = DeliveryOptionStipleSeparator

/** A row of the list built from a pick-up option, under the option's id. */
fun DeliveryOptionItemElement(pickupOption: PickupOptionLocal, method: DeliveryOptionMethod, id: ParcelDeliveryOptionId) =
    DeliveryOptionItemElement(pickupOption, method, id.value)

val DeliveryOptionItemElement.pickupOption: PickupOptionLocal get() = pickupOptionLocal
val DeliveryOptionTitleElement.method: DeliveryOptionMethod get() = deliveryOptionMethod
val PickupOptionLocal.deliveryPrice get() = price

/** A line in [color], as the packed colour that [Divider] takes. */
@Composable
fun Divider(color: Color) = Divider(color.toArgb().toLong() and 0xFFFFFFFFL)

/** A section's title, from a string resource. */
@Composable
fun SectionTitle(text: Int, compact: Boolean) = ResourceText(text, compact)

/**
 * A delivery option's card: the chosen one's radio button on, its title, delivery time, address and price; a tap
 * chooses it (a pick-up point carries an address, home delivery none). [onItemShown] hears where it lies.
 */
@Composable
fun render(
    pickupOption: PickupOptionLocal,
    isOverview: Boolean,
    isPreselected: Boolean,
    data: MarkerTypeMappings,
    onItemShown: (String, LayoutCoordinates) -> Unit,
    onRendered: () -> Unit,
    onSelect: (ParcelDeliveryOptionId, DeliveryOptionMethod) -> Unit,
) {
    val id = pickupOption.deliveryOptionId
    val method = if (pickupOption.deliveryAddress != null) DeliveryOptionMethod.PICKUP_POINT else DeliveryOptionMethod.HOME
    val selected = data.deliveryOptionId == id
    Row(
        Modifier.fillMaxWidth()
            .border(1.dp, if (selected) AppColors.selected else AppColors.outline, RoundedCornerShape(8.dp))
            .clickable(enabled = data.isEnabled && !isOverview) { onSelect(id, method) }
            .onGloballyPositioned { onItemShown(id.value, it) }
            .padding(Dimens.spacingSmall),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        RadioButton(selected, null, enabled = data.isEnabled)
        Spacer(Modifier.size(Dimens.spacingSmall))
        Column(Modifier.weight(1f)) {
            pickupOption.title?.let { Text(it, color = AppColors.textPrimary, style = AppTypography.bodyMedium) }
            pickupOption.expectedDeliveryTime?.let { Text(it, color = AppColors.textSecondary, style = AppTypography.bodySmall) }
            listOfNotNull(pickupOption.address, pickupOption.distanceFormatted, pickupOption.openingHourPeriod).forEach {
                Text(it, color = AppColors.textSecondary, style = AppTypography.bodySmall)
            }
        }
        pickupOption.price?.let { Text(formatPrice(it), color = AppColors.textPrimary, style = AppTypography.labelStyle) }
    }
    onRendered()
}

/**
 * The delivery options in full: each home delivery option as a card, then the pick-up point (the chosen one, or
 * [pickupPointId]) as a row that opens the pick-up points' list.
 */
@Composable
fun PickupOptionList(
    local: DeliveryOptionsLocal,
    selectedDeliveryOptionId: ParcelDeliveryOptionId?,
    pickupPointId: ParcelDeliveryOptionId?,
    isEnabled: Boolean,
    onShowPickupList: () -> Unit,
    onSelectPickupId: (String, String) -> Unit,
) {
    Column {
        local.parcelMdoCategories.firstOrNull { it.mdoCategoryType == DeliveryOptionMethod.HOME }?.mdoPickupOptions
            ?.forEachIndexed { index, option ->
                render(option, false, option.deliveryOptionId.value == local.preselectedDeliveryOptionId,
                    MarkerTypeMappings(index, isEnabled, selectedDeliveryOptionId), { _, _ -> }, {},
                    { id, method -> onSelectPickupId(id.value, method.name) })
                Spacer(Modifier.size(Dimens.spacingSmall))
            }
        if (local.parcelMdoCategories.any { it.mdoCategoryType == DeliveryOptionMethod.PICKUP_POINT }) {
            PickupOptionRow(local, pickupPointId ?: selectedDeliveryOptionId, onShowPickupList)
        }
    }
}
