package routes

import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import com.app.tgtg.R
import home.HomeRoute
import home.PlanRoute

/**
 * The charity app's tabs (home, plan, info), shown on those three screens: a tab opens its route once, keeps the
 * others' state and comes back to the graph's start on the back key.
 */
@Composable
internal fun CharityTabs(navController: NavHostController) {
    val entry by navController.currentBackStackEntryAsState()
    val tabs = listOf(HomeRoute to R.string.charity_tab_home, PlanRoute to R.string.charity_tab_plan, InfoRoute to R.string.charity_tab_info)
    val destination = entry?.destination ?: return
    if (tabs.none { destination.hasRoute(it.first::class) }) return
    NavigationBar {
        for ((route, label) in tabs) {
            NavigationBarItem(
                selected = destination.hasRoute(route::class),
                onClick = {
                    navController.navigate(route) {
                        popUpTo(navController.graph.findStartDestination().id) { saveState = true }
                        launchSingleTop = true
                        restoreState = true
                    }
                },
                icon = {},
                label = { Text(stringResource(label)) },
            )
        }
    }
}
