/*
 * Draws the money-saved screen's top bar and its body. All of the body's state comes from the
 * caller: the list state and coroutine scope drive scrolling, showDetails is a shared mutable flag
 * that the total row sets, and isLoading and error pick what shows. Once details are on, a second
 * item shows one month at a time, with its own remembered index.
 */
package com.app.tgtg.feature.tabprofile.impact.moneysaved

import android.app.Activity
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import app.savings.ui.MonthlySavingsScreen
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.experiment.formatPrice
import com.app.tgtg.R
import com.app.tgtg.model.local.GenericErrors
import com.app.tgtg.model.remote.user.response.MoneySavedResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import theme.AppColors
import theme.AppTypography

/**
 * Only draws the bar; what back does is left to the caller's onBackClick.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MoneySavedTopBar(onBackClick: () -> Unit) {
    TopAppBar(
        title = { Text(stringResource(R.string.money_saved_title), style = AppTypography.Title) },
        navigationIcon = {
            IconButton(onClick = onBackClick) { Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.money_saved_back)) }
        },
        colors = TopAppBarDefaults.topAppBarColors(containerColor = AppColors.BACKGROUND),
    )
}

/**
 * The money saved: the total and, once the details show, the months' card (app.savings.ui's MonthlySavingsScreen, a
 * month at a time). Tapping the total shows the months, or scrolls them back to the first when they show already.
 */
@Composable
fun MoneySavedContent(
    paddingValues: PaddingValues,
    moneySaved: MoneySavedResponse?,
    screenState: LazyListState,
    coroutineScope: CoroutineScope,
    activity: Activity,
    error: GenericErrors?,
    showDetails: MutableState<Boolean>,
    isLoading: State<Boolean>,
) {
    Box(Modifier.fillMaxSize().padding(paddingValues)) {
        // Loading wins. An error shows only when there is no data, so data that arrived alongside
        // an error still shows, and with no data and no error the box stays empty.
        when {
            isLoading.value -> CircularProgressIndicator(Modifier.align(Alignment.Center))
            moneySaved == null && error != null -> Text(
                activity.getString(if (error == GenericErrors.Offline) R.string.error_connection_no_internet else R.string.generic_error_message),
                Modifier.align(Alignment.Center).padding(24.dp),
                style = AppTypography.body,
            )
            moneySaved != null -> LazyColumn(Modifier.fillMaxSize(), state = screenState) {
                item {
                    Row(
                        Modifier.fillMaxWidth().clickable {
                            // The first tap only sets showDetails, which adds the months item.
                            // Later taps scroll back to item 0, the total, launched on the
                            // caller's scope because animateScrollToItem suspends.
                            if (showDetails.value) coroutineScope.launch { screenState.animateScrollToItem(0) } else showDetails.value = true
                        }.padding(16.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                    ) {
                        Text(stringResource(R.string.money_saved_total), style = AppTypography.Subtitle)
                        // The total row and its divider form one lazy item, so they scroll
                        // together.
                        Text(formatPrice(moneySaved.total), style = AppTypography.Subtitle)
                    }
                    HorizontalDivider()
                }
                val months = moneySaved.moneySavedList
                // An empty list is skipped because months.lastIndex would be -1, and months[index]
                // would then throw.
                if (showDetails.value && months.isNotEmpty()) {
                    item {
                        // The latest month first; the card leads to the months before and back.
                        var index by remember(months) { mutableIntStateOf(months.lastIndex) }
                        // index starts at the latest month and is remembered per list, so a new
                        // list resets it. With 3 months it starts at 2, and the flags passed are
                        // index < lastIndex (false) and index > 0 (true). The first lambda moves
                        // it to 1, after which both flags are true.
                        MonthlySavingsScreen(months[index], { index-- }, { index++ }, (index < months.lastIndex), (index > 0))
                    }
                }
            }
        }
    }
}
