/*
 * Renders a flash-sale item page: a header that collapses as the body scrolls, then store,
 * details, rating, allergy and smiley rows, then a reserve button. Availability is worked out once
 * per item from the pickup interval's end, and it gates the tooltip, the header and the reserve
 * button. A launched continuation fills in the banner text and the inset values that pad the page.
 * The tooltip banner shows until dismissTooltip stores a preference flag, which the content reads
 * on each composition under the same key.
 */
@file:JvmName("SeltaRiaScreen")

package app.seltaria

import allergy.AllergyInfoRow
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.SeltaRiaItem
import app.experiment.DateFormatter
import details.ItemDetails
import header.FlashSalesHeader
import app.item.ui.ItemUiUtilsKt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import rating.AverageRating
import reserve.ReserveButton
import app.coroutine.lambda.Analytics
import store.StoreAddressRow
import theme.AppColors
import theme.Dimens
import toolbar.ToolbarState
import tracking.TrackedAction
import units.floatPxToDp
import units.pxToDp

/**
 * These two heights bound the header, and they become the toolbar's pixel range below.
 */
val collapsedHeaderHeight = 80.dp
val expandedHeaderHeight = 320.dp

@Composable
fun SeltaRiaContent(
    item: SeltaRiaItem,
    isSoldOut: Boolean,
    showSoldOutDialog: Boolean,
    margins: Flow<*>,
    onFavoritesClick: () -> Unit,
    startReserve: (SeltaRiaItem) -> Unit,
    goToStoreView: () -> Unit,
    goToSmileyReport: (SeltaRiaItem) -> Unit,
    showAllergyInfo: () -> Unit,
    trackOnClick: (Any?) -> Unit,
    onBackPressed: () -> Unit,
    trackOnClickExpandBanner: (Any?, Any?) -> Unit
) {

    // Its button runs dismissTooltip on the given state, which hides the banner and stores the
    // shown flag.
    @Composable
    fun DismissTooltipBanner(visible: MutableState<Boolean>) {
        NotificationBanner(
            descriptionBody = R.string.flash_sales_card_smiley_info_sold_out,
            buttonOnClick = { dismissTooltip(visible) }
        )
    }

    val scope = rememberCoroutineScope()
    val scrollState = rememberScrollState()
    // Both insets hold pixel values that start at 0, so there is no padding until the timer
    // continuation writes them.
    val topInset = remember { mutableIntStateOf(0) }
    val bottomInset = remember { mutableIntStateOf(0) }

    // Converted with the current density; at density 2 this gives 160..640 px.
    val toolbarHeightRange = with(LocalDensity.current) {
        collapsedHeaderHeight.roundToPx()..expandedHeaderHeight.roundToPx()
    }
    // The saver restores the state after configuration changes, so the range is captured only when
    // the state is first created.
    val toolbarState = rememberSaveable(saver = ToolbarState.Saver) { ToolbarState(toolbarHeightRange) }
    // Reassigned on every recomposition so the header height follows the scroll position.
    toolbarState.scrollOffset = scrollState.value

    val tooltipVisible = remember { mutableStateOf(false) }
    val bannerText = remember { mutableStateOf("") }
    val isAvailable = remember { mutableStateOf(true) }

    // Null when the pickup interval has no end; otherwise it is parsed to epoch milliseconds.
    val pickupEnd = ItemUiUtilsKt.getOrCreatePickupInterval(item).intervalEnd?.let {
        DateFormatter.parseMillis(
            it
        )
    }
    val currentTime = System.currentTimeMillis()

    // Keyed on item, so it reruns only when the item changes, using the pickupEnd and currentTime
    // from that composition.
    LaunchedEffect(item) {
        // If pickup ends 1000 ms after now, this gives available; a null end also counts as
        // available. The tooltip becomes visible only when available.
        isAvailable.value = pickupEnd == null || pickupEnd > currentTime
        scope.launch { tooltipVisible.value = isAvailable.value }
    }
    // The sale's time left counts down in the header's banner until its pickup ends, and the window's insets
    // ([margins]) pad the page (SeltaRiaTimerContinuation).
    val isTimerReady = remember { mutableStateOf(false) }
    LaunchedEffect(item, block = SeltaRiaTimerContinuation(item, pickupEnd, currentTime, isAvailable, scope, bannerText,
        isTimerReady, margins, topInset, bottomInset, null) as suspend CoroutineScope.() -> Unit)

    Box(modifier = Modifier.padding(bottom = pxToDp(bottomInset.intValue))) {
        Column(modifier = Modifier.fillMaxSize().background(AppColors.background)) {
            // The header shrinks from its expanded height down to its collapsed height while scrolling.
            val headerHeightPx = (toolbarState.maxHeight - toolbarState.scrollOffset).toFloat()
                .coerceIn(toolbarState.minHeight.toFloat(), toolbarState.maxHeight.toFloat())
            FlashSalesHeader(
                Modifier.fillMaxWidth().height(floatPxToDp(headerHeightPx)),
                isAvailable.value,
                pxToDp(topInset.intValue),
                1 - (toolbarState.maxHeight - headerHeightPx) / toolbarState.collapseRange,
                item,
                isSoldOut,
                bannerText.value,
                TrackedAction(onFavoritesClick, trackOnClick),
                { onBackPressed() },
                trackOnClickExpandBanner
            )
            // weight(1f) gives the body whatever space lies between the header and the button, and
            // its scroll state also drives the header's collapse.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .verticalScroll(scrollState)
            ) {
                // A missing street address is shown as an empty string.
                StoreAddressRow(
                    item.pickupLocation.address.streetAddress ?: "",
                    TrackedAction(trackOnClick, goToStoreView, 2)
                )
                ItemDetails(null, item)
                Spacer(modifier = Modifier.height(Dimens.itemSpacing))
                AverageRating(item.information.averageItemRating)
                HorizontalDivider(color = AppColors.divider)
                AllergyInfoRow({ showAllergyInfo() })
                SmileyReportRow(item) { goToSmileyReport(it) }
            }
            // Reserving is enabled only while pickup has not ended and the item is not sold out.
            ReserveButton(
                Modifier.fillMaxWidth().wrapContentHeight(),
                { startReserve(item) },
                isAvailable.value && !isSoldOut
            )
        }
        // The tooltip is offered only until it has been dismissed once.
        val preferences = Analytics.preferences()
        val keyPrefix = Analytics.preferenceKeyPrefix()
        // The default is false, so the tooltip can appear until dismissTooltip stores true under
        // the same prefixed key.
        if (!preferences.getBoolean(keyPrefix + "isSeltaRiaTooltipShown", false)) {
            // Fades in over 500 ms after a 500 ms delay, and fades out over 500 ms.
            AnimatedVisibility(
                visible = tooltipVisible.value,
                enter = fadeIn(tween(500, 500)),
                exit = fadeOut(tween(500))
            ) {
                DismissTooltipBanner(tooltipVisible)
            }
        }
        // The dialog shows for as long as the caller passes true; nothing here clears that flag.
        if (showSoldOutDialog) {
            SmileyInfoDialog()
        }
    }
}

/**
 * Hides the given state and stores the flag that SeltaRiaContent checks before offering the
 * tooltip again.
 */
fun dismissTooltip(showSoldOutDialog: MutableState<Boolean>) {
    // SeltaRiaContent passes tooltipVisible here, so the banner starts fading out at once.
    showSoldOutDialog.value = false
    val editor = Analytics.preferences().edit()
    val key = Analytics.preferenceKeyPrefix()
    editor.putBoolean(key + "isSeltaRiaTooltipShown", true).apply()
}
