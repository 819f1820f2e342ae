/*
 * Builds the app's top-level navigation when invoked with a NavGraphBuilder: first a MainGraph
 * nested graph starting at the home route, then a CharityGraph nested graph starting at
 * CharityStartScreen. All dependencies are held as Any? and cast only inside invoke. A wrongly
 * typed argument therefore fails with ClassCastException when the graph is built, not when the
 * object is created.
 */
package app.charity2

import home.HomeRoute as HomeScreen
import app.charity.home.CharityHomeViewModel as HomeViewModel
import app.ui.compose2.ComposeLambda as MainGraphContent
import app.charity.schedule.CharityScheduleViewModel as PlanViewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.navigation
import androidx.compose.runtime.MutableState as Z_2
import kotlin.Unit
import kotlin.jvm.internal.Reflection

/**
 * Function object shared by several call sites; [mode] selects the body that runs.
 */
class NavHostRoutes private constructor(
    private val mode: Int,
    private val navController: Any?,
    private val homeViewModel: Any?,
    private val planViewModel: Any?,
    private val notification: Any?,
    private val planTooltip: Any?,
    private val onLogout: Any?,
) : (Any?) -> Unit {

    /**
     * The public constructor takes mode last and forwards every argument unchanged to the private
     * one.
     */
    constructor(
        navController: Any?,
        homeViewModel: Any?,
        planViewModel: Any?,
        notification: Any?,
        planTooltip: Any?,
        onLogout: Any?,
        mode: Int,
    ) : this(mode, navController, homeViewModel, planViewModel, notification, planTooltip, onLogout)

    override fun invoke(arg: Any?) {
        when (mode) {
            0 -> {
                val scope = arg as NavGraphBuilder
                // The same controller drives both nested graphs, and the charity graph also
                // receives onLogout, cast to a no-argument function.
                val controller = navController as androidx.navigation.NavHostController
                // The two MutableState casts are unchecked, so a state holding the wrong value
                // type is not caught here.
                scope.navigation(
                    Reflection.getOrCreateKotlinClass(MainGraph::class.java),
                    HomeScreen,
                    emptyMap(),
                    MainGraphContent(
                        controller,
                        homeViewModel as HomeViewModel,
                        planViewModel as PlanViewModel,
                        notification as Z_2<Any?>,
                        planTooltip as Z_2<Any?>,
                        5
                    ) as NavGraphBuilder.() -> Unit
                )
                scope.navigation(
                    Reflection.getOrCreateKotlinClass(CharityGraph::class.java),
                    CharityStartScreen,
                    emptyMap(),
                    CharityNavGraphBuilder(onLogout as () -> Unit, controller)
                )
            }

            else -> throw IllegalArgumentException("NavHostRoutes has no mode $mode")
        }
    }
}
