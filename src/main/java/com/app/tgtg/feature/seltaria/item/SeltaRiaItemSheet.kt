/*
 * Draws the flash-sale item page as an extension of SeltaRiaItemActivity, reading its view model's
 * detailState and item flows. A null detailState keeps the page open. Any non-null value closes
 * the activity, and false first shows the loading-error toast. Until item is non-null only a
 * centred spinner is drawn; after that, SeltaRiaContent's actions go to activity helpers,
 * SeltaRiaItemAction kinds, the view model's tracking, or finish.
 */
package com.app.tgtg.feature.seltaria.item

import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewModelScope
import analytics.screens.AnalyticsValue
import analytics.screens.TrackingKey
import app.seltaria.SeltaRiaContent
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.BasicItem
import kotlinx.coroutines.launch
import seltaria.item.SeltaRiaItemAction
import seltaria.item.SendAnalyticsCoroutine
import tracking.TrackingEvent

/**
 * The flash-sale page: a progress indicator until the item is loaded, then the item (SeltaRiaContent). When the
 * view model asks to close (detailState), the page closes, after an error toast when the load failed.
 */
@Composable
internal fun SeltaRiaItemActivity.SeltaRiaItemSheet() {
    val finished = viewModel.detailState.collectAsState().value
    val item = viewModel.item.collectAsState().value
    // Keyed on the value, so each change is handled once. True closes the page quietly, and false
    // toasts and then closes.
    LaunchedEffect(finished) {
        if (finished == false) Toast.makeText(this@SeltaRiaItemSheet, R.string.general_loading_error_default, Toast.LENGTH_SHORT).show()
        // isFinishing keeps finish from being called again while the activity is already closing.
        if (finished != null && !isFinishing) finish()
    }
    // The early return keeps SeltaRiaContent from composing before an item exists.
    if (item == null) {
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
        return
    }
    // Zero or fewer items available counts as sold out; for example, itemsAvailable 0 gives true.
    // The same flag fills both of SeltaRiaContent's first two flags.
    val isSoldOut = item.itemsAvailable <= 0
    // The smiley-report action opens a viewer only when the item has a link. The banner callback
    // casts its two arguments to Boolean and BasicItem and sends the analytics in the view model's
    // scope.
    SeltaRiaContent(
        item, isSoldOut, isSoldOut, insetsState,
        onFavoritesClick = SeltaRiaItemAction(this, item, 0),
        startReserve = { showCheckoutSheet(false, it, null, false, "adyencheckout://com.app.tgtg.itemview") },
        goToStoreView = SeltaRiaItemAction(this, item, 1),
        goToSmileyReport = { it.information.smileyReportLink?.let { link -> startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link))) } },
        showAllergyInfo = SeltaRiaItemAction(this, item, 2),
        trackOnClick = { viewModel.trackEvent(TrackingEvent.TEMP_OTHER_CLICKED, mapOf(TrackingKey.CLICKED to AnalyticsValue(it))) },
        onBackPressed = { finish() },
        trackOnClickExpandBanner = { expanded, shown ->
            viewModel.viewModelScope.launch { SendAnalyticsCoroutine(viewModel, expanded as Boolean, shown as BasicItem)() }
        },
    )
}
