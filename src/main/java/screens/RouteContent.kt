package screens

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.compose.runtime.currentComposer
import app.charity.ui3.CollectionDaysScreen
import app.navigation.ScreenContent
import routes.DetailsRoute
import routes.SettingsRoute
import calvania.PartnerStoreComposables
import routes.NotificationSettingsRoute
import routes.PartnerStoresRoute
import app.history.HistoryScreen
import app.notifications.settings2.CharityNotificationSettingsScreen
import compose.callComposable

/**
 * A destination's content over the navigation controller, chosen by [kind]: 5 the charity's order history
 * (DetailsRoute, which the home opens: the first commit's HistoryScreen), 6 the charity's collection days
 * (SettingsRoute, which the plan opens), 7 the charity app's info (InfoRoute: the first commit's account screen,
 * app.navigation.ScreenContent), whose rows open the history, the collection days, its partner stores (PartnerStoresRoute,
 * 12: the first commit's CalvaNiaScreen) and its notification settings (NotificationSettingsRoute, 13: the first commit's
 * NotificationSettingsContent). The main graph's other destinations (8-11: shared info, the deep link's, extras and help) have no screen in
 * the tree yet.
 */
class RouteContent(
    private val navController: NavHostController,
    private val kind: Int,
) : (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit {
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry, composer: Composer, changed: Int) = when (kind) {
        5 -> callComposable(composer) { HistoryScreen(viewModel = hiltViewModel()) { navController.popBackStack() } }
        6 -> callComposable(composer) { CollectionDaysScreen(hiltViewModel()) { navController.popBackStack() } }
        7 -> callComposable(composer) {
            ScreenContent(Modifier, hiltViewModel(), { navController.navigate(DetailsRoute) }, { navController.navigate(SettingsRoute) },
                { navController.navigate(NotificationSettingsRoute) }) { navController.navigate(PartnerStoresRoute) }
        }
        12 -> callComposable(composer) { PartnerStoreComposables.CalvaNiaScreen(hiltViewModel(), { navController.popBackStack() }, currentComposer, 0) }
        13 -> callComposable(composer) { CharityNotificationSettingsScreen(hiltViewModel()) { navController.popBackStack() } }
        else -> throw IllegalArgumentException("RouteContent has no kind $kind")
    }
}
