/*
 * Shows the charity item page from the view model's flows. Once itemFlow holds an item, it draws a
 * full-size column with an always-visible card above a lazy list, which the list builder fills and
 * which ends with a second card. While there is no item, a progress indicator shows if loadingFlow
 * is true, and an error string shows otherwise.
 */
package app.charity.item

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import com.app.tgtg.R
import theme.AppColors

/**
 * The charity item page (CharityItemRoute), which the charity order opens: its store over the item's list (its header
 * card, details, products, collection, store) and allergens; a progress while it loads, a word where it can't.
 */
@Composable
fun CharityItemScreen(viewModel: CharityItemViewModel = hiltViewModel()) {
    val item = viewModel.itemFlow.collectAsState().value
    // Remembered so the value passed to the list builder survives recomposition.
    val listState = remember { mutableStateOf(1f) }
    val context = LocalContext.current
    when {
        item != null -> Column(Modifier.fillMaxSize().background(AppColors.charityBackground)) {
            AnimatedVisibility(true) { CharityItemContent(item, 1)(this, currentComposer, 0) }
            LazyColumn {
                CharityItemListBuilder(item, listState, 1f, 1f, StoreLocationHandler(context, 0), {}, context)(this)
                item { AnimatedVisibility(true) { CharityItemContent(item, 0)(this, currentComposer, 0) } }
            }
        }
        // Only a value of exactly true shows progress; with no item, a null or false value shows
        // the error text.
        viewModel.loadingFlow.collectAsState().value == true -> CircularProgressIndicator()
        else -> Text(stringResource(R.string.charity_item_error))
    }
}
