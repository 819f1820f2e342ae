/*
 * Builds a navigation graph: when invoked with kind 5, it treats its argument as a NavGraphBuilder
 * and registers one destination for each of twelve route classes. Each destination's content is
 * created from the five captured values, which are stored untyped and cast only at invocation
 * time. DeepLinkRoute is the only destination given a deep link, built through a DSL builder and
 * then rebuilt with NavDeepLink.Builder. Any other kind throws IllegalArgumentException.
 */
package app.ui.compose2

import composition.ComposableContentLambda as KeyedLambda
import composition.composableAs
import deeplinks.DeepLinkSetup
import home.HomeFeedRoute
import home.HomeRoute
import app.charity.home.CharityHomeViewModel as HomeViewModel
import home.PlanRoute
import androidx.navigation.compose.composable
import androidx.navigation.NavDeepLink
import androidx.navigation.NavDeepLinkDslBuilder as DeepLinkBuilder
import androidx.navigation.NavGraphBuilder as GraphBuilder
import androidx.navigation.NavHostController as NavigationController
import app.charity.schedule.CharityScheduleViewModel as PlanViewModel
import planui.PlanRouteContent
import routes.DeepLinkRoute
import routes.DetailsRoute
import routes.ExtrasRoute
import routes.HelpRoute
import routes.HomeRouteContent
import routes.InfoRoute
import routes.NotificationSettingsRoute
import routes.PartnerStoresRoute
import routes.SettingsRoute
import routes.SharedInfoRoute
import androidx.compose.runtime.MutableState as MutableValue
import screens.RouteContent

/**
 * kind selects the branch in invokeExplicit; the captures are typed as Any?, so a mismatch only
 * surfaces as a ClassCastException when the graph is built.
 */
class ComposeLambda(val captureB: Any?, val captureC: Any?, val captureD: Any?, val captureE: Any?, val captureF: Any?, val kind: Int) : Function1<Any?, Any?> {
    /**
     * Returns Unit for kind 5 after registering all destinations in order; there is no partial
     * result on any other kind.
     */
    private fun invokeExplicit(scope: Any?): Any? {
        when (kind) {
            5 -> {
                // The expected capture order is B controller, C home view model, D plan view
                // model, E notification state, F plan tooltip state.
                val navController = captureB as NavigationController
                val homeViewModel = captureC as HomeViewModel
                val planViewModel = captureD as PlanViewModel
                val notification = captureE as MutableValue<*>
                val planTooltip = captureF as MutableValue<*>
                // The argument must be the NavGraphBuilder being populated, since every
                // registration below mutates it.
                val navGraphBuilder = scope as GraphBuilder
                // Each registration passes an empty argument map, no deep links and null for the
                // four transition slots, wrapping its content in KeyedLambda with true and a fixed
                // integer.
                navGraphBuilder.composable(HomeRoute::class, emptyMap(), emptyList(), null, null, null, null, content = composableAs(KeyedLambda(HomeRouteContent(homeViewModel, notification, navController), true, 209427389)))
                navGraphBuilder.composable(PlanRoute::class, emptyMap(), emptyList(), null, null, null, null, content = composableAs(KeyedLambda(PlanRouteContent(planTooltip, navController, notification, planViewModel, 2), true, -1094323404)))
                // Shares the same view model, controller and notification state as the HomeRoute
                // destination.
                navGraphBuilder.composable(HomeFeedRoute::class, emptyMap(), emptyList(), null, null, null, null, content = composableAs(KeyedLambda(HomeRouteContent(homeViewModel, navController, notification), true, 160458613)))
                // The same RouteContent class serves each remaining destination, told apart only
                // by the integer passed with the controller.
                navGraphBuilder.composable(DetailsRoute::class, emptyMap(), emptyList(), null, null, null, null, content = composableAs(KeyedLambda(RouteContent(navController, 5), true, 664817893)))
                navGraphBuilder.composable(SettingsRoute::class, emptyMap(), emptyList(), null, null, null, null, content = composableAs(KeyedLambda(RouteContent(navController, 6), true, 2041026894)))
                navGraphBuilder.composable(InfoRoute::class, emptyMap(), emptyList(), null, null, null, null, content = composableAs(KeyedLambda(RouteContent(navController, 7), true, -456489939)))
                navGraphBuilder.composable(PartnerStoresRoute::class, emptyMap(), emptyList(), null, null, null, null, content = composableAs(KeyedLambda(RouteContent(navController, 12), true, 1518724455)))
                navGraphBuilder.composable(NotificationSettingsRoute::class, emptyMap(), emptyList(), null, null, null, null, content = composableAs(KeyedLambda(RouteContent(navController, 13), true, 1518724456)))
                navGraphBuilder.composable(SharedInfoRoute::class, emptyMap(), emptyList(), null, null, null, null, content = composableAs(KeyedLambda(RouteContent(navController, 8), true, 1340960524)))
                // DeepLinkSetup(10) fills a fresh DSL builder; only its uriPattern is read
                // afterwards.
                val deepLinkBuilder = DeepLinkSetup(10)
                val linkBuilder = DeepLinkBuilder()
                deepLinkBuilder.invoke(linkBuilder)
                // If no pattern was set, this throws after the nine earlier destinations are
                // already registered on the builder.
                val uriPattern = linkBuilder.uriPattern
                    ?: throw IllegalStateException("The NavDeepLink must have an uri, action, and/or mimeType.")
                // The rebuilt link carries only the URI pattern, so any action or mime type set
                // through the DSL is not kept.
                val linkSpec = NavDeepLink.Builder()
                linkSpec.setUriPattern(uriPattern)
                val deepLinks = listOf(linkSpec.build())
                navGraphBuilder.composable(DeepLinkRoute::class, emptyMap(), deepLinks, null, null, null, null, content = composableAs(KeyedLambda(RouteContent(navController, 9), true, -1156556309)))
                navGraphBuilder.composable(ExtrasRoute::class, emptyMap(), emptyList(), null, null, null, null, content = composableAs(KeyedLambda(RouteContent(navController, 10), true, 640894154)))
                navGraphBuilder.composable(HelpRoute::class, emptyMap(), emptyList(), null, null, null, null, content = composableAs(KeyedLambda(RouteContent(navController, 11), true, -1856622679)))
                // Unit is returned to satisfy the Function1<Any?, Any?> signature.
                return Unit
            }
            else -> throw IllegalArgumentException("ComposeLambda has no kind $kind")
        }
    }

    /**
     * Callers use the object as a plain one-argument function; all work happens in invokeExplicit.
     */
    override fun invoke(p1: Any?): Any? = invokeExplicit(p1)
}
