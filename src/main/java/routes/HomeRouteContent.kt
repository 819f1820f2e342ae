package routes

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.compose.runtime.currentComposer
import androidx.activity.compose.LocalActivity
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.lifecycle.compose.LifecycleResumeEffect
import app.charity.home.CharityHomeViewModel
import app.charity.home.OpenOrderAction
import app.charity.home.OrderStatusLine
import calvania.PartnerStoreComposables
import com.app.tgtg.R
import compose.callComposable
import theme.AppTypography
import theme.Dimens

/**
 * The charity home's content (HomeRoute, and HomeFeedRoute with its arguments in the other order): the charity's
 * partner stores (those of the stored charity user, each on the first commit's PartnerStoreCard) and the stores that the home's view model holds, and the way to
 * the charity's order history (DetailsRoute); below them its orders to collect (the home's load, SuspendTask 3), each a
 * charity order card that opens its order, and a pull that loads the home again.
 */
internal class HomeRouteContent private constructor(
    private val homeViewModel: CharityHomeViewModel,
    private val navController: NavHostController,
    private val notification: MutableState<*>,
    @Suppress("unused") private val kind: Int,
) : (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit {

    constructor(homeViewModel: CharityHomeViewModel, notification: MutableState<*>, navController: NavHostController) :
        this(homeViewModel, navController, notification, 0)

    constructor(homeViewModel: CharityHomeViewModel, navController: NavHostController, notification: MutableState<*>) :
        this(homeViewModel, navController, notification, 1)

    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry, composer: Composer, changed: Int) =
        callComposable(composer) { CharityHomeScreen(homeViewModel) { navController.navigate(DetailsRoute) } }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun CharityHomeScreen(viewModel: CharityHomeViewModel, onOrderHistory: () -> Unit) {
    val partnerStores by viewModel.calvaNiaState.collectAsState()
    val stores by viewModel.storesState.collectAsState()
    val activeOrders by viewModel.activeOrders.collectAsState()
    val refreshing by viewModel.refreshing.collectAsState()
    val activity = LocalActivity.current!!
    // The home loads (SuspendTask 3) whenever it shows (back from an order too) and again on a pull.
    LifecycleResumeEffect(Unit) { viewModel.updateEmptyState(); onPauseOrDispose {} }
    PullToRefreshBox(refreshing, { viewModel.refreshing.value = true; viewModel.updateEmptyState() }) {
    LazyColumn(Modifier.fillMaxSize().padding(Dimens.horizontalPadding), verticalArrangement = Arrangement.spacedBy(Dimens.verticalPadding)) {
        item { Text(stringResource(R.string.charity_tab_home), style = AppTypography.heading) }
        item { TextButton(onClick = onOrderHistory) { Text(stringResource(R.string.charity_history_title)) } }
        val all = partnerStores + stores.filter { it !in partnerStores }
        if (all.isEmpty()) item { Text(stringResource(R.string.charity_home_no_stores), style = AppTypography.body) }
        items(all) { store -> PartnerStoreComposables.PartnerStoreCard(store, null, false, currentComposer, 0, 0) }
        if (activeOrders.isNotEmpty()) item { Text(stringResource(R.string.charity_home_active_orders), style = AppTypography.body) }
        items(activeOrders) { kept -> OrderStatusLine(order = kept.order, onClick = OpenOrderAction(activity, kept.order, 1)) }
    }
    }
}
