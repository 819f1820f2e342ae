package screens

import android.content.Intent
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ListItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.compose.runtime.currentComposer
import app.charity.ui3.CollectionDaysScreen
import calvania.PartnerStoreComposables
import routes.NotificationSettingsRoute
import routes.PartnerStoresRoute
import app.history.HistoryScreen
import app.notifications.settings2.CharityNotificationSettingsScreen
import com.app.tgtg.R
import com.app.tgtg.feature.charity.ui.help.CharityContactUsActivity
import compose.callComposable
import theme.AppTypography
import theme.Dimens

/**
 * A destination's content over the navigation controller, chosen by [kind]: 5 the charity's order history
 * (DetailsRoute, which the home opens: the first commit's HistoryScreen), 6 the charity's collection days
 * (SettingsRoute, which the plan opens), 7 the charity app's info (InfoRoute), whose entry opens the charity's contact
 * form, its partner stores (PartnerStoresRoute, 12: the first commit's CalvaNiaScreen) and its notification settings
 * (NotificationSettingsRoute, 13: the first commit's NotificationSettingsContent). The main graph's other destinations (8-11: shared info, the deep link's, extras and help) have no screen in
 * the tree yet.
 */
class RouteContent(
    private val navController: NavHostController,
    private val kind: Int,
) : (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit {
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry, composer: Composer, changed: Int) = when (kind) {
        5 -> callComposable(composer) { HistoryScreen(viewModel = hiltViewModel()) { navController.popBackStack() } }
        6 -> callComposable(composer) { CollectionDaysScreen(hiltViewModel()) { navController.popBackStack() } }
        7 -> callComposable(composer) { CharityInfoScreen({ navController.navigate(PartnerStoresRoute) }) { navController.navigate(NotificationSettingsRoute) } }
        12 -> callComposable(composer) { PartnerStoreComposables.CalvaNiaScreen(hiltViewModel(), { navController.popBackStack() }, currentComposer, 0) }
        13 -> callComposable(composer) { CharityNotificationSettingsScreen(hiltViewModel()) { navController.popBackStack() } }
        else -> throw IllegalArgumentException("RouteContent has no kind $kind")
    }
}

@Composable
private fun CharityInfoScreen(onPartnerStores: () -> Unit, onNotifications: () -> Unit) {
    val context = LocalContext.current
    Column(Modifier.fillMaxSize().padding(Dimens.horizontalPadding), verticalArrangement = Arrangement.spacedBy(Dimens.verticalPadding)) {
        Text(stringResource(R.string.charity_tab_info), style = AppTypography.heading)
        ListItem(
            headlineContent = { Text(stringResource(R.string.charity_contact_title)) },
            modifier = Modifier.clickable { context.startActivity(Intent(context, CharityContactUsActivity::class.java)) },
        )
        ListItem(headlineContent = { Text(stringResource(R.string.charity_partner_stores_title)) }, modifier = Modifier.clickable(onClick = onPartnerStores))
        ListItem(headlineContent = { Text(stringResource(R.string.charity_notifications_title)) }, modifier = Modifier.clickable(onClick = onNotifications))
    }
}
