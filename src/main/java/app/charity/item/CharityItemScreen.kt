package app.charity.item

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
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
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import com.app.tgtg.R
import theme.AppColors

/**
 * The charity item page (CharityItemRoute), which the charity order opens: the item's header card, its store and its
 * allergens; a progress while it loads, a word where it can't.
 */
@Composable
fun CharityItemScreen(viewModel: CharityItemViewModel = hiltViewModel()) {
    val item = viewModel.itemFlow.collectAsState().value
    val listState = remember { mutableStateOf(1f) }
    when {
        item != null -> LazyColumn(Modifier.fillMaxSize().background(AppColors.charityBackground)) {
            item { CharityItemRow(listState, 1f, item, 1f)(this, currentComposer, 0) }
            item { AnimatedVisibility(true) { CharityItemContent(item, 1)(this, currentComposer, 0) } }
            item { AnimatedVisibility(true) { CharityItemContent(item, 0)(this, currentComposer, 0) } }
        }
        viewModel.loadingFlow.collectAsState().value == true -> CircularProgressIndicator()
        else -> Text(stringResource(R.string.charity_item_error))
    }
}
