/*
 * Builds a Compose sheet that lists parcel delivery options in a home section and a pickup-point
 * section. showOptionSheet draws the header and close icon and owns a remembered impression list.
 * showOptionItems flattens the categories of DeliveryOptionsLocal into title, item and separator
 * elements and lays them out in a LazyColumn. Each item row goes through showDeliveryOptionList,
 * which looks up its element by index and records an impression once the row is visible. Recorded
 * ids flow back into the sheet's list, and closing the sheet passes a copy of that list to
 * onCloseList.
 */
package app.address.form

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.findRootCoordinates
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.app.tgtg.model.remote.ParcelDeliveryOptionId
import com.app.tgtg.model.remote.manufacturer.response.DeliveryOptionMethod
import com.app.tgtg.model.remote.manufacturer.response.DeliveryOptionsLocal
import com.app.tgtg.model.remote.manufacturer.response.PickupOptionLocal
import app.experiment.formatPrice
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import theme.AppColors
import theme.AppTypography
import theme.Dimens

/**
 * Renders one option row, reading its element back from optionList at mdoCardData.index. The row's
 * impression callbacks report each newly visible id once.
 */
@Composable
fun showDeliveryOptionList(
    optionList: ArrayList<DeliveryOptionElement>,
    deliveryOptions: DeliveryOptionsLocal?,
    hasImpressionList: List<String>,
    onSelectPickupId: (ParcelDeliveryOptionId, DeliveryOptionMethod) -> Unit,
    setImpressionList: (List<String>) -> Unit,
    mdoCardData: MarkerTypeMappings,
    position: Int
) {
    val coroutineScope = rememberCoroutineScope()
    val pendingImpressions = remember { LinkedHashMap<String, Job>() }
    val reportedIds = remember { ArrayList<String>() }
    val index = mdoCardData.index
    // The index must point at a DeliveryOptionItemElement, or the cast throws. showOptionItems
    // builds MarkerTypeMappings only for item elements, so this holds there.
    val pickupOption = (optionList[index] as DeliveryOptionItemElement).pickupOption
    val selectedId = mdoCardData.deliveryOptionId
    // Preselected only when both the backend preselection and the card's id point at this element
    val isPreselected = deliveryOptions?.preselectedDeliveryOptionId == optionList[index].elementId &&
        selectedId.toString() == optionList[index].elementId
    // The lambda is rebuilt when any key changes, so it always checks the current
    // hasImpressionList and setter.
    val onItemShown: (String, LayoutCoordinates) -> Unit = remember(
        pendingImpressions,
        reportedIds,
        hasImpressionList,
        position,
        coroutineScope,
        setImpressionList
    ) {
        { elementId, coordinates ->
            if (isCoordinatesVisible(coordinates)) {
                // An id is skipped if it is already in the caller's list, already reported here,
                // or has a job. A finished job stays in the map, so an id that stays visible is
                // not launched again.
                if (elementId !in hasImpressionList && elementId !in reportedIds && !pendingImpressions.containsKey(elementId)) {
                    // The report runs in a launched job rather than inline, so it can still be
                    // cancelled if the row scrolls away before the job runs.
                    pendingImpressions[elementId] = coroutineScope.launch {
                        reportedIds.add(elementId)
                        setImpressionList(hasImpressionList + elementId)
                    }
                }
            } else {
                // Leaving view drops the pending job. If it has not run yet, no impression is
                // recorded, and the id can be launched again when it reappears.
                pendingImpressions.remove(elementId)?.cancel()
            }
        }
    }
    val onRendered: () -> Unit = remember { {} }
    // The selection is forwarded first, then the current impression list is passed to
    // setImpressionList. From showOptionSheet, that merge adds nothing, because every id is
    // already present.
    val onSelect: (ParcelDeliveryOptionId, DeliveryOptionMethod) -> Unit = remember(onSelectPickupId, hasImpressionList, setImpressionList) {
        { id, method ->
            onSelectPickupId(id, method)
            setImpressionList(hasImpressionList)
        }
    }
    render(pickupOption, false, isPreselected, mdoCardData, onItemShown, onRendered, onSelect)
}

/**
 * Draws a section header with the section's price. The price is shown only for the pickup-point
 * section, or for the home section when it has exactly one option.
 */
@Composable
fun showOptionTitle(
    titleElement: DeliveryOptionTitleElement,
    optionCount: Int
) {
    Spacer(Modifier.height(Dimens.titleTopSpacing))
    Row(
        verticalAlignment = Alignment.CenterVertically
    ) {
        // One of two string resources is chosen by method: home, or any other method.
        Text(
            text = stringResource(if (titleElement.method == DeliveryOptionMethod.HOME) 2132018820 else 2132018826),
            color = AppColors.textColor,
            style = AppTypography.titleStyle
        )
        Spacer(Modifier.height(Dimens.titleGap).weight(1f))
        // && binds before ||, so this reads (HOME and count 1) or PICKUP_POINT. For example, a
        // HOME title with 2 options shows no price, while a PICKUP_POINT title shows one whatever
        // the count.
        if (titleElement.method == DeliveryOptionMethod.HOME && optionCount == 1 || titleElement.method == DeliveryOptionMethod.PICKUP_POINT) {
            val price = titleElement.price
            if (price != null) {
                val formattedPrice = formatPrice(price)
                // A zero price shows a badged label instead of the formatted amount.
                if (price.value == 0.0) {
                    Text(
                        text = stringResource(2132018824),
                        modifier = Modifier
                            .background(AppColors.badgeBackground, RoundedCornerShape(8.dp))
                            .padding(horizontal = 8.dp, vertical = 4.dp),
                        color = AppColors.textColor,
                        style = AppTypography.labelStyle
                    )
                } else {
                    Text(
                        text = formattedPrice,
                        color = AppColors.textColor,
                        style = AppTypography.labelStyle
                    )
                }
            }
        }
    }
}

/**
 * Owns the impression list across recompositions. It is a plain ArrayList, so adding to it does
 * not trigger recomposition.
 */
@Composable
fun showOptionSheet(
    deliveryOptions: DeliveryOptionsLocal?,
    selectedDeliveryOptionId: ParcelDeliveryOptionId?,
    showHomeDelivery: Boolean,
    isEnabled: Boolean,
    onSelectPickupId: (ParcelDeliveryOptionId, DeliveryOptionMethod) -> Unit,
    onCloseList: (List<String>) -> Unit
) {
    // This same list object is passed down as hasImpressionList, so rows see ids added by other
    // rows straight away.
    val impressionList = remember { ArrayList<String>() }
    Column {
        Spacer(Modifier.height(Dimens.sheetTopSpacing))
        Row(
            modifier = Modifier.padding(horizontal = Dimens.contentPadding),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(2132018825),
                color = AppColors.textColor,
                style = AppTypography.headerStyle
            )
            Spacer(Modifier.height(Dimens.titleGap).weight(1f))
            // Closing hands over a snapshot copy, so later mutation of impressionList does not
            // affect what the caller received.
            Image(
                painter = painterResource(2131231861),
                contentDescription = stringResource(2132019983),
                modifier = Modifier.clickable { onCloseList(impressionList.toList()) }
            )
        }
        // The setter merges the given ids without duplicates. For example, with [a] held, a call
        // with [a, b] adds only b.
        showOptionItems(
            deliveryOptions,
            selectedDeliveryOptionId,
            showHomeDelivery,
            impressionList,
            isEnabled,
            onSelectPickupId,
            { list -> list.forEach { if (it !in impressionList) impressionList.add(it) } }
        )
        Spacer(Modifier.height(Dimens.contentPadding))
    }
}

@Composable
fun showOptionItems(
    deliveryOptions: DeliveryOptionsLocal?,
    selectedDeliveryOptionId: ParcelDeliveryOptionId?,
    showHomeDelivery: Boolean,
    hasImpressionList: List<String>,
    isEnabled: Boolean,
    onSelectPickupId: (ParcelDeliveryOptionId, DeliveryOptionMethod) -> Unit,
    setImpressionList: (List<String>) -> Unit
) {
    // Only the first HOME category is used; any further HOME categories are ignored.
    val mdoPickupOptions: List<PickupOptionLocal>? = deliveryOptions?.parcelMdoCategories
        ?.firstOrNull { it.mdoCategoryType == DeliveryOptionMethod.HOME }
        ?.mdoPickupOptions
    val listState = rememberLazyListState()
    // Elements are rebuilt on each recomposition. Their order is home title, home items,
    // separator, pickup title, pickup items.
    val elements = ArrayList<DeliveryOptionElement>()
    val pickupPointOptions: List<PickupOptionLocal>? = deliveryOptions?.parcelMdoCategories
        ?.firstOrNull { it.mdoCategoryType == DeliveryOptionMethod.PICKUP_POINT }
        ?.mdoPickupOptions
    // The home section, including its separator, is added only when showHomeDelivery is set and
    // home options exist.
    if (showHomeDelivery && !mdoPickupOptions.isNullOrEmpty()) {
        // The section title takes its price from the first option in the section.
        elements.add(DeliveryOptionTitleElement(mdoPickupOptions[0].deliveryPrice, DeliveryOptionMethod.HOME, "MDO_HOME_TITLE"))
        elements.addAll(mdoPickupOptions.map { DeliveryOptionItemElement(it, DeliveryOptionMethod.HOME, it.deliveryOptionId) })
        elements.add(DeliveryOptionSeparator("MDO_HOME_SEPARATOR"))
    }
    if (!pickupPointOptions.isNullOrEmpty()) {
        elements.add(DeliveryOptionTitleElement(pickupPointOptions[0].deliveryPrice, DeliveryOptionMethod.PICKUP_POINT, "MDO_PICKUP_TITLE"))
        elements.addAll(pickupPointOptions.map { DeliveryOptionItemElement(it, DeliveryOptionMethod.PICKUP_POINT, it.deliveryOptionId) })
    }
    // Counts item elements only. With 2 home and 3 pickup options, the items sit at element
    // indices 1, 2, 5, 6 and 7 and get positions 0 to 4.
    var itemPosition = 0
    val padding = Dimens.contentPadding
    LazyColumn(
        modifier = Modifier.padding(horizontal = padding, vertical = padding),
        state = listState,
        verticalArrangement = Arrangement.spacedBy(padding)
    ) {
        elements.forEachIndexed { index, element ->
            when (element) {
                is DeliveryOptionTitleElement -> item {
                    // Passes the home option count even for the pickup title; showOptionTitle uses
                    // the count only for HOME.
                    showOptionTitle(element, mdoPickupOptions?.size ?: 0)
                }
                is DeliveryOptionItemElement -> {
                    // The position is captured before item is called, so each item lambda keeps
                    // its own value instead of the final counter.
                    val position = itemPosition++
                    item {
                        showDeliveryOptionList(
                            elements,
                            deliveryOptions,
                            hasImpressionList,
                            onSelectPickupId,
                            setImpressionList,
                            MarkerTypeMappings(index, isEnabled, selectedDeliveryOptionId),
                            position
                        )
                    }
                }
                is DeliveryOptionSeparator -> item {
                    HorizontalDivider()
                }
            }
        }
    }
}
