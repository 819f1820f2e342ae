package O0

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import app.charity.home.CharityHomeViewModel
import app.charity.schedule.CharityScheduleViewModel
import app.charity2.CharityGraph
import app.charity2.MainGraph
import app.charity2.NavHostRoutes
import compose.callComposable
import routes.CharityTabs

/**
 * The charity app's content: its navigation host, at the main graph (home, plan and info, with their tabs below)
 * when a charity user is stored and at the charity's log-in graph otherwise; NavHostRoutes (mode 0) builds both.
 */
internal class j_2(
    private val hasUser: Boolean,
    private val navController: NavHostController,
    private val homeViewModel: CharityHomeViewModel,
    private val planViewModel: CharityScheduleViewModel,
    private val onClose: kotlin.jvm.functions.Function0<*>?,
    private val notification: MutableState<Any?>,
    private val planTooltip: MutableState<Any?>,
) : (Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        if (!composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            composer.skipToGroupEnd()
            return
        }
        callComposable(composer) {
            // Kept across recompositions: a new builder would make the host build its graph again.
            val routes = remember(navController, homeViewModel, planViewModel) {
                NavHostRoutes(navController, homeViewModel, planViewModel, notification, planTooltip, onClose, 0)
            }
            Scaffold(bottomBar = { CharityTabs(navController) }) { padding ->
                NavHost(navController, if (hasUser) MainGraph else CharityGraph, Modifier.padding(padding),
                    builder = routes as NavGraphBuilder.() -> Unit)
            }
        }
    }
}
